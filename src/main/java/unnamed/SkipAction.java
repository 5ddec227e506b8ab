package unnamed;

/** The Xi to table's "Không": no further raise, the bet stays at the current value. */
final class SkipAction implements Action {
    private jh table;

    SkipAction(jh table) {
        this.table = table;
    }

    public final void execute() {
        // Sends the bet as it stands, with nothing added.
        table.sendCurrentBet();
    }
}
