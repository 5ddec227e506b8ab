package unnamed;

/** A level and the progress towards the next one (a player's, or a clan's on its page). */
public final class Bunch {
    /**
     * All three stay 0 until they are set.
     */
    public int level;
    /** Progress within the level, in percent. */
    public int percent;
    /** Points the level needs. */
    public int max;
}
