package unnamed;

import calrarel.CalraRel;

final class LeaveTableAction implements Action {

    private Room room;

    static {
        CalraRel.classLoaded("gy");
    }

    LeaveTableAction(Room room) {
        this.room = room;
    }

    public final void execute() {
        this.room.started = false;
        this.room.playing = false;
        this.room.ready = false;
        this.room.clearState();
        this.room.resetView();
        
        Room.board.clear();
        
        GameCanvas.showWaiting("Đang rời bàn");
        GameSession.getInstance().stop();
        
        Bank.getInstance().leaveBoard(Room.roomId, Room.boardId);
        
        Bank.getInstance().leaveRoom(Room.roomId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gy");
    }

    public static void staticSuperCleaningRoutine() {}
}
