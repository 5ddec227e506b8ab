/*
 * Menu action that shows the waiting indicator and then asks the server for a free table; the
 * constructor ignores its owner argument.
 */
package unnamed;

import calrarel.CalraRel;

final class FindTableCommand implements Action2 {
    static {
        CalraRel.classLoaded("ou");
    }

    FindTableCommand(RoomMenuCommand owner) {
    }

    public final void execute() {
        va.showWaiting();
        ServerSender.getInstance().requestFreeTable();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ou");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
