package unnamed;

/**
 * The table keys every table shares (BaseScreen.actionCommand, secondaryCommand and continueCommand, named by the
 * table that shows them, as Xi dach's "Rút" and "Dằng"): they act on the table that is shown.
 */
final class TableKeyAction implements Action {
    /** 0 the table's own action, 1 its way back, 2 on to the next round */
    private final int kind;

    TableKeyAction(int kind) {
        this.kind = kind;
    }

    public final void execute() {
        BaseScreen table = BaseScreen.board;
        if (table == null) {
            return;
        }
        if (kind == 0) {
            table.confirmAction();
        } else if (kind == 1) {
            table.onCancel();
        } else {
            table.reset();
        }
    }
}
