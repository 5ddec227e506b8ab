package unnamed;

/** "Vào" in the list of a room's tables: enters the chosen table. */
final class TableEnterAction implements Action {
    private GameSession session;

    TableEnterAction(GameSession session) {
        this.session = session;
    }

    public final void execute() {
        // The table chosen is read from the session when the command fires.
        session.enterSelected();
    }
}
