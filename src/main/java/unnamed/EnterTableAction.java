package unnamed;

/** "Vào" of a room's table list: enters the chosen table. */
final class EnterTableAction implements Action2 {
    private GameManager tableList;

    EnterTableAction(GameManager tableList) {
        this.tableList = tableList;
    }

    public final void execute() {
        tableList.enter();
    }
}
