/*
 * An Action that shows the clan screen's parent screen again and then drops the screen's link to
 * it.
 */
package unnamed;

import calrarel.CalraRel;

final class ClearAction implements Action {

    private ClanScreen screen;

    static {
        CalraRel.classLoaded("go");
    }

    ClearAction(ClanScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.parent.onShow();
        // The parent is set to null after onShow, so it must be set again before this action runs
        // a second time.
        this.screen.parent = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("go");
    }

    public static void staticSuperCleaningRoutine() {}
}
