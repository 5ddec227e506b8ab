package unnamed;

import calrarel.CalraRel;

final class LeaveTableAction implements Action {

    private BaseScreen room;

    static {
        CalraRel.classLoaded("gy");
    }

    LeaveTableAction(BaseScreen room) {
        this.room = room;
    }

    public final void execute() {
        this.room.started = false;
        this.room.playing = false;
        this.room.ready = false;
        this.room.clearState();
        this.room.resetView();
        
        BaseScreen.board.clear();
        
        Game.showStatus("Đang rời bàn");
        GameSession.getInstance().stop();
        
        Bank.getInstance().leaveBoard(BaseScreen.roomId, BaseScreen.tableId);
        
        Bank.getInstance().leaveRoom(BaseScreen.roomId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gy");
    }

    public static void staticSuperCleaningRoutine() {}
}
