package unnamed;

import calrarel.CalraRel;

/**
 * Reads a table number typed into the dialog box into the session, then moves to that table.
 */
final class SetBetAction implements Action {

    private GameSession session;

    static {
        CalraRel.classLoaded("iy");
    }

    SetBetAction(GameSession session) {
        this.session = session;
    }

    public final void execute() {
        try {
            session.tableId = Integer.parseInt(Game.dialog.box.getText());
        } catch (Exception exception) {
            return;
        }
        session.goToTable();
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iy");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
