package unnamed;

/**
 * One table of a room's table list (message 71; GameSession shows them): its number, how many sit at it and how
 * many may, whether it has a password and whether a game runs, its stake.
 */
public final class ItemEntry {
    /** the table's number */
    public byte number;
    /** players seated */
    public byte players;
    /** seats */
    public byte seats;
    /** has a password */
    public boolean locked;
    /** a game runs at it */
    public boolean playing;
    /** the stake */
    public int stake;
    public int price;
}
