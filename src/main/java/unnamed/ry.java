/*
 * Leaves the current table. It clears the table's play-state flags, tears down its board and the
 * shared background, and shows a cancellable leaving message. It then resets the game manager,
 * tells the server it is leaving and requests the table list of the same room.
 */
package unnamed;

import calrarel.CalraRel;

final class ry implements Action2 {
	private GameScreen table;
	@Override
	public final void execute() {
		table.playing = false;
		table.waiting = false;
		table.started = false;
		table.leave();
		table.clearBoard();
		GameScreen.board.reset();
		// what the table drew into the shared background (Xi to's header) goes with it
		va.background.clear();
		va.showCancelMessage("Đang rời bàn");
		GameManager.getInstance().reset();
		// The static room and table ids are not cleared by the steps above, so both requests still
		// address the table just left and its room.
		ServerSender.getInstance().sendLeaveTable(GameScreen.roomId, GameScreen.tableId);
		ServerSender.getInstance().requestTableList(GameScreen.roomId);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ry");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ry(GameScreen screen) {
		this.table = screen;
	}
	
}
