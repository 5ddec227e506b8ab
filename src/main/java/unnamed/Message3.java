/*
 * Pairs a piece of text with the Action2 to run for it; both fields are public and are set by the
 * constructor.
 */
package unnamed;

import calrarel.CalraRel;

public final class Message3 {

    public String text;
    public Action2 task;

    static {
        CalraRel.classLoaded("mt");
    }

    public Message3(String text, Action2 task) {
        this.text = text;
        this.task = task;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mt");
    }

    public static void staticSuperCleaningRoutine() {}
}
