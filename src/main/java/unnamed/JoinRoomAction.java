package unnamed;

import calrarel.CalraRel;

final class JoinRoomAction implements ActionListener {
	private final int roomId;
	
	@Override
	public final void run() {
		GameEngine.getInstance().sendIntCommand19(GameProtocol.roomId,
				GameProtocol.boardId, roomId);
		GameState.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("se");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	JoinRoomAction(GameProtocol parent, int roomId) {
		this.roomId = roomId;
	}
	
}
