/*
 * Closes the current dialog through va.closeDialog; the screen passed to the constructor is
 * ignored.
 */
package unnamed;

import calrarel.CalraRel;

final class DismissAction implements Action2 {
    static {
        CalraRel.classLoaded("ln");
    }

    DismissAction(ResultListScreen2 screen) {}

    public final void execute() {
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ln");
    }

    public static void staticSuperCleaningRoutine() {}
}
