package unnamed;

/** The Xi to table's "Không tố": no raise (the bet goes to 0 more). */
final class NoRaiseAction implements Action {
    private jh table;

    NoRaiseAction(jh table) {
        this.table = table;
    }

    public final void execute() {
        // The check goes to the table given when the menu was built.
        table.sendCheck();
    }
}
