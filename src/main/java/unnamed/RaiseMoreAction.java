package unnamed;

/** The Xi to table's "Tố thêm": raises again (the raise menu). */
final class RaiseMoreAction implements Action {
    private jh table;

    RaiseMoreAction(jh table) {
        this.table = table;
    }

    /**
     * Opens the table's raise menu; nothing is sent here.
     */
    public final void execute() {
        table.openRaiseMenu();
    }
}
