package unnamed;

/** The Xi to table's "Bỏ": folds (49: room, table). */
final class FoldAction implements Action {
    private jh table;

    FoldAction(jh table) {
        this.table = table;
    }

    public final void execute() {
        table.clearButtons();
        PacketSender4.instance.sendFold(BaseScreen.roomId, BaseScreen.tableId);
    }
}
