package unnamed;

import calrarel.CalraRel;

// A private message (5): its sender's id and name and its text
public final class MenuEntry {
	
    /**
     * No constructor sets these fields, so they start as null and 0.
     */
    public String senderName;
    public String text;
    public int senderId;

    static {
        CalraRel.classLoaded("az");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("az");
    }

    public static void staticSuperCleaningRoutine() {}
}
