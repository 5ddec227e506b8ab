/*
 * An Action2 whose execute asks the server for greetings and then calls va.showWaiting; the
 * constructor stores nothing.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshAction8 implements Action2 {
    static {
        CalraRel.classLoaded("wg");
    }

    RefreshAction8(Chat chat) {
    }

    public final void execute() {
        ServerSender.getInstance().requestGreetings();
        va.showWaiting();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
