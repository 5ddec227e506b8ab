package unnamed;

/** The profile being edited in Context: the relationship (one of Context.relationships) and the gender (1 male, 2 female). */
public final class ContextState {
    public int relationship;
    /**
     * Starts at 0, which is neither gender, until it is set.
     */
    public int gender;
}
