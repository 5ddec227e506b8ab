package unnamed;

import calrarel.CalraRel;

final class CloseHandler implements Action {
    static {
        CalraRel.classLoaded("dq");
    }

    CloseHandler(RoomListScreen screen) {
    }

    public final void run() {
        Game.mainScreen.reset();
        Game.mainScreen.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
