package unnamed;

import calrarel.CalraRel;

/** A Tien len hand that wins at once (53): whose it is and its cards (null when the server sent none). */
public final class HandState {
    public int playerId;
    /**
     * Null when the server sent no cards.
     */
    public byte[] cards;

    static {
        CalraRel.classLoaded("vx");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vx");
    }

    /**
     * Nothing to clear: the class keeps no static fields.
     */
    public static void staticSuperCleaningRoutine() {
    }
}
