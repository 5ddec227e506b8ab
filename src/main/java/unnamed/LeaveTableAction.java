/*
 * Resets the local table: it clears the started, playing and ready flags, the table state and
 * view, and the shared board, then shows a status line and stops the game session.
 */
package unnamed;

import calrarel.CalraRel;

final class LeaveTableAction implements Action {

    private BaseScreen table;

    static {
        CalraRel.classLoaded("gy");
    }

    LeaveTableAction(BaseScreen table) {
        this.table = table;
    }

    public final void execute() {
        this.table.started = false;
        this.table.playing = false;
        this.table.ready = false;
        this.table.clearState();
        this.table.resetView();
        
        BaseScreen.board.clear();
        
        Game.showStatus("Đang rời bàn");
        GameSession.getInstance().stop();
        
        // The leave-table request is sent before leave-room, using the room and table ids that
        // BaseScreen still holds.
        Bank.getInstance().leaveTable(BaseScreen.roomId, BaseScreen.tableId);
        
        Bank.getInstance().leaveRoom(BaseScreen.roomId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gy");
    }

    public static void staticSuperCleaningRoutine() {}
}
