/*
 * Calls exit on the BaseScreen stored at construction, so the exit behaviour depends on that
 * screen's own class.
 */
package unnamed;

import calrarel.CalraRel;

final class TargetExitAction implements Action {
    private BaseScreen table;

    static {
        CalraRel.classLoaded("df");
    }

    TargetExitAction(BaseScreen table) {
        this.table = table;
    }

    public final void execute() {
        table.exit();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("df");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
