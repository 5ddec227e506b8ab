package unnamed;

import calrarel.CalraRel;

final class RefreshRoomListCommand implements ActionListener {
    static {
        CalraRel.classLoaded("ot");
    }

    RefreshRoomListCommand(RoomMenuCommand owner) {
    }

    public final void execute() {
        MainCanvas.showCancelMessage("Lấy danh sách phòng..");
        GameEngine.getInstance().requestPlayerList();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ot");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
