/*
 * Requests the waiting-room list from the server and shows a message that the list is being
 * fetched.
 */
package unnamed;

import calrarel.CalraRel;

final class WaitingRoomListAction implements Action2 {

	@Override
	public final void execute() {
		ServerSender.getInstance().requestWaitingRoom();
		va.showMessage("Đang lấy danh sách phòng chờ.");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rr");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	WaitingRoomListAction(GameScreen parent) {
	}
	
}
