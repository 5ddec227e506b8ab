/*
 * Action that closes the open dialog and then sends a positive draw answer for the current room
 * and table.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitAction3 implements Action2 {

    static {
        CalraRel.classLoaded("qy");
    }

    ExitAction3(RoomUpdater2 updater) {
    }

    public final void execute() {
        va.closeDialog();
        ValueSender.instance.sendDrawAnswer(GameScreen.roomId, GameScreen.tableId, true);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qy");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
