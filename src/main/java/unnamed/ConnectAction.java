package unnamed;

import calrarel.CalraRel;

final class ConnectAction implements ActionListener {
	private final String message;
	@Override
	public final void run() {
		if (!NetworkClient.getInstance().connected) {
			GameState.showCancelMessage("Đang kết nối");
			GameState.connect();
		} else {
			GameState.showWaiting();
		}
		GameEngine.getInstance().sendByteAndText((byte)4, message);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rb");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	ConnectAction(GameMenu parent, String message) {
		this.message = message;
	}
	
}
