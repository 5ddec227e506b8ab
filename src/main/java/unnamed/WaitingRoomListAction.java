package unnamed;

import calrarel.CalraRel;

final class WaitingRoomListAction implements ActionListener {

	@Override
	public final void run() {
		GameEngine.getInstance().sendBoolTrue87();
		GameState.showMessage("Đang lấy danh sách phòng chờ.");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rr");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	WaitingRoomListAction(GameProtocol parent) {
	}
	
}
