/*
 * Plain holder for a sender id, a sender name and a text, with no behaviour of its own.
 */
package unnamed;

import calrarel.CalraRel;

public final class LevelInfo {
    public int senderId;
    public String senderName;
    public String text;

    static {
        CalraRel.classLoaded("ls");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ls");
    }

    public static void staticSuperCleaningRoutine() {}
}
