package unnamed;

import calrarel.CalraRel;

final class ActionWithIdAction implements Action {

    private final int id;

    static {
        CalraRel.classLoaded("hd");
    }

    ActionWithIdAction(Room room, int id) {
        this.id = id;
    }

    public final void execute() {
        Bank.getInstance().sendBoardCommand(Room.roomId, Room.boardId, this.id);
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hd");
    }

    public static void staticSuperCleaningRoutine() {}
}
