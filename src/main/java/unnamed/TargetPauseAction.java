/*
 * Calls pause on the BaseScreen stored at construction whenever executed; no code changes that
 * target after the constructor sets it.
 */
package unnamed;

import calrarel.CalraRel;

final class TargetPauseAction implements Action {
    private BaseScreen table;

    static {
        CalraRel.classLoaded("dg");
    }

    TargetPauseAction(BaseScreen table) {
        this.table = table;
    }

    public final void execute() {
        table.pause();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
