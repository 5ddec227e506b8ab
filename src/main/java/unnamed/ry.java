package unnamed;

import calrarel.CalraRel;

final class ry implements Action2 {
	private GameScreen room;
	@Override
	public final void execute() {
		room.playing = false;
		room.waiting = false;
		room.started = false;
		room.leave();
		room.clearBoard();
		GameScreen.board.reset();
		// what the table drew into the shared background (Xi to's header) goes with it
		va.background.clear();
		va.showCancelMessage("Đang rời bàn");
		GameManager.getInstance().reset();
		ServerSender.getInstance().sendLeaveTable(GameScreen.roomId, GameScreen.boardId);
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
	ry(GameScreen parent) {
		this.room = parent;
	}
	
}
