package unnamed;

/** The Tien len table's two commands: 0 plays the chosen cards, 1 passes the turn. */
final class TienLenAction implements Action {
    private final BattleState table;
    private final int kind;

    TienLenAction(BattleState table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    public final void execute() {
        // Any kind other than 0 passes.
        if (kind == 0) {
            table.playChosen();
        } else {
            table.pass();
        }
    }
}
