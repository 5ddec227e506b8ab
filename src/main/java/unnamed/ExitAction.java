/*
 * Action that closes the current dialog through Game.closeDialog; the screen passed to its
 * constructor is neither stored nor used.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitAction implements Action {

    static {
        CalraRel.classLoaded("au");
    }

    ExitAction(ResultListScreen exitScreen) {
    }

    public void execute() {
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("au");
    }

    public static void staticSuperCleaningRoutine() {}
}
