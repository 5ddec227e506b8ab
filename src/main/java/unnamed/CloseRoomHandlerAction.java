package unnamed;

import calrarel.CalraRel;

final class CloseRoomHandlerAction implements ActionListener {
	private GameProtocol room;
	@Override
	public final void run() {
		room.closeRoom();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sb");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	CloseRoomHandlerAction(GameProtocol protocol) {
		this.room = protocol;
	}
	
}
