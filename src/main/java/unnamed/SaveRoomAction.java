package unnamed;

import calrarel.CalraRel;

final class SaveRoomAction implements ActionListener {
	private GameProtocol room;

	@Override
	public final void run() {
		room.saveRoom();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ru");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	SaveRoomAction(GameProtocol protocol) {
		this.room = protocol;
	}
	
}
