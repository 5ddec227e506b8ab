package unnamed;

import calrarel.CalraRel;

final class ry implements ActionListener {
	private GameProtocol room;
	@Override
	public final void run() {
		room.inGame = false;
		room.waiting = false;
		room.gameStarted = false;
		room.leaveTable();
		room.clearBoard();
		GameProtocol.board.reset();
		GameState.showCancelMessage("Đang rời bàn");
		GameManager.getInstance().reset();
		GameEngine.getInstance().sendTwoBytes(GameProtocol.roomId, GameProtocol.boardId);
		GameEngine.getInstance().sendSingleByte(GameProtocol.roomId);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ry");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ry(GameProtocol parent) {
		this.room = parent;
	}
	
}
