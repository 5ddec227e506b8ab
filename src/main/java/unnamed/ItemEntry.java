package unnamed;

/**
 * One table of a room's table list (message 71; GameSession shows them): its number, how many sit at it and how
 * many may, whether it has a password and whether a game runs, its stake.
 */
public final class ItemEntry {
    /** the table's number */
    public byte type;
    /** players seated */
    public byte slot;
    /** seats */
    public byte star;
    /** has a password */
    public boolean locked;
    /** a game runs at it */
    public boolean equipped;
    /** the stake */
    public int itemId;
    public int price;
}
