package unnamed;

import calrarel.CalraRel;

final class CloseRoomAction implements ActionListener {
	private SettingsMenuAction2 owner;

	@Override
	public final void run() {
		SettingsMenuAction2 menu = owner;
		menu.room.closeRoom();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rn");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	CloseRoomAction(SettingsMenuAction2 menu) {
		this.owner = menu;
	}
	
}
