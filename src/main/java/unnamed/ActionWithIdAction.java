package unnamed;

import calrarel.CalraRel;

final class ActionWithIdAction implements Action {

    private final int id;

    static {
        CalraRel.classLoaded("hd");
    }

    ActionWithIdAction(BaseScreen table, int id) {
        this.id = id;
    }

    public final void execute() {
        Bank.getInstance().sendBoardCommand(BaseScreen.roomId, BaseScreen.tableId, this.id);
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hd");
    }

    public static void staticSuperCleaningRoutine() {}
}
