package unnamed;

/** "Vào" of a room's table list: enters the chosen table. */
final class EnterTableAction implements Action2 {
    private GameManager manager;

    EnterTableAction(GameManager manager) {
        this.manager = manager;
    }

    public final void execute() {
        manager.enter();
    }
}
