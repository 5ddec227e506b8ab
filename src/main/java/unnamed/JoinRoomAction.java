package unnamed;

import calrarel.CalraRel;

final class JoinRoomAction implements Action2 {
	private final int roomId;
	
	@Override
	public final void execute() {
		ServerSender.getInstance().sendReadyOrStart(GameScreen.roomId,
				GameScreen.boardId, roomId);
		va.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("se");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	JoinRoomAction(GameScreen parent, int roomId) {
		this.roomId = roomId;
	}
	
}
