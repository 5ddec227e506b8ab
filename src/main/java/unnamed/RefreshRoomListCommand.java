/*
 * Menu action that shows a cancellable room-list wait and requests the room list again, the same
 * two calls onGameTypeChanged makes; the owner argument is unused.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshRoomListCommand implements Action2 {
    static {
        CalraRel.classLoaded("ot");
    }

    RefreshRoomListCommand(RoomMenuCommand owner) {
    }

    public final void execute() {
        va.showCancelMessage("Lấy danh sách phòng..");
        ServerSender.getInstance().requestRoomList();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ot");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
