package unnamed;

/**
 * One player's line of a finished game: GameMessageHandler2 reads it from the end-of-game message, RoomUpdater
 * applies the changes to the players, ResultListScreen shows it.
 */
public final class ResultEntry {
    /** 1 won, 0 draw, -1 lost. */
    public byte result;
    public int playerId;
    public int levelPoints;
    public int moneyChange;
    public int levelPercent;
    public String name;
    /** The player's avatar. */
    public DrawableImage image = new DrawableImage(1, 0);
}
