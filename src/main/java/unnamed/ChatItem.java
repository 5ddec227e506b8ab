/*
 * Plain data holder with three public string fields, title, code and number, set by direct
 * assignment; the empty constructor leaves them null.
 */
package unnamed;

import calrarel.CalraRel;

public final class ChatItem {

    static {
        CalraRel.classLoaded("ju");
    }

    public ChatItem() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ju");
    }

    public static void staticSuperCleaningRoutine() {
    }

    public String title;
    public String code;
    public String number;
}
