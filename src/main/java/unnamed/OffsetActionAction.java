package unnamed;

import calrarel.CalraRel;

final class OffsetActionAction implements Action {

    private final int offset;

    static {
        CalraRel.classLoaded("hg");
    }

    OffsetActionAction(BaseScreen room, int offset) {
        this.offset = offset;
    }

    public final void execute() {
        Bank.getInstance().sendBoardValue(BaseScreen.roomId, BaseScreen.tableId, this.offset + 2);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hg");
    }

    public static void staticSuperCleaningRoutine() {}
}
