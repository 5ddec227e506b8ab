package unnamed;

/** The commands of a room's table list: 0 enter the chosen table, 1 back to the rooms. */
final class EnterTableAction implements Action2 {
    private GameManager manager;
    private final int which;

    EnterTableAction(GameManager manager, int which) {
        this.manager = manager;
        this.which = which;
    }

    public final void execute() {
        if (which == 0) {
            manager.enter();
        } else {
            uz.getInstance().show();
        }
    }
}
