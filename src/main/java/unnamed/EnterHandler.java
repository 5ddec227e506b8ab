/*
 * Delegates to the room list screen stored at construction, calling its enterRoom each time it is
 * executed.
 */
package unnamed;

import calrarel.CalraRel;

final class EnterHandler implements Action {
    private RoomListScreen screen;

    static {
        CalraRel.classLoaded("dp");
    }

    EnterHandler(RoomListScreen screen) {
        // A null screen is stored unchecked and fails only when execute runs.
        this.screen = screen;
    }

    public final void execute() {
        screen.enterRoom();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
