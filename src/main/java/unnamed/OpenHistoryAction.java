/*
 * Keeps the screen it was built with and, on execute, calls that screen's showRankings; a null
 * screen throws NullPointerException at execute time.
 */
package unnamed;

import calrarel.CalraRel;

final class OpenHistoryAction implements Action {
    private BaseScreen table;

    static {
        CalraRel.classLoaded("cq");
    }

    OpenHistoryAction(BaseScreen table) { this.table = table; }

    @Override
    public final void execute() {
        table.showRankings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
