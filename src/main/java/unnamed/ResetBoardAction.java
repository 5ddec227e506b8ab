/*
 * An Action that calls resetBoard on the table screen it was built with, at execute time.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetBoardAction implements Action {

    private BaseScreen table;

    static {
        CalraRel.classLoaded("ha");
    }

    ResetBoardAction(BaseScreen table) {
        this.table = table;
    }

    public final void execute() {
        this.table.resetBoard();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ha");
    }

    public static void staticSuperCleaningRoutine() {}
}
