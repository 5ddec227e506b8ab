package unnamed;

import calrarel.CalraRel;

/**
 * Menu action that joins a table through the static GameSession.joinTable, using the session held
 * by the TableMenu that created it.
 */
final class JoinTableAction implements Action {

    private TableMenu menu;

    static {
        CalraRel.classLoaded("in");
    }

    JoinTableAction(TableMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        GameSession.joinTable(menu.session);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("in");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
