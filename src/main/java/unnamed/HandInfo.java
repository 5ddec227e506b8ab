package unnamed;

/** A Tien len hand that wins at once (53): whose it is and its cards (null when the server sent none). */
public final class HandInfo {
    public int playerId;
    /**
     * Null when the server sent no cards, so check before reading it.
     */
    public byte[] cards;
}
