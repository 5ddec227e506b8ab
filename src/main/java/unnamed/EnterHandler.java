package unnamed;

import calrarel.CalraRel;

final class EnterHandler implements Action {
    private RoomListScreen menu;

    static {
        CalraRel.classLoaded("dp");
    }

    EnterHandler(RoomListScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        menu.enterRoom();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
