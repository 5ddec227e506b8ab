package unnamed;

/** The profile being edited in Context: value the relationship (one of Context.modeTable), phase the gender (1 male, 2 female). */
public final class ContextState {
    public int value;
    public int phase;
}
