/*
 * Returns to the main menu by sliding it in from the left and then running its onShow step; the
 * room list screen argument is ignored.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseHandler implements Action {
    static {
        CalraRel.classLoaded("dq");
    }

    CloseHandler(RoomListScreen screen) {
    }

    public final void execute() {
        Game.mainMenu.slideFromLeft();
        Game.mainMenu.onShow();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
