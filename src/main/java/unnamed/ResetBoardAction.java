package unnamed;

import calrarel.CalraRel;

final class ResetBoardAction implements Action {

    private BaseScreen room;

    static {
        CalraRel.classLoaded("ha");
    }

    ResetBoardAction(BaseScreen room) {
        this.room = room;
    }

    public final void execute() {
        this.room.resetBoard();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ha");
    }

    public static void staticSuperCleaningRoutine() {}
}
