package unnamed;

import calrarel.CalraRel;

final class JoinWithPasswordAction implements ActionListener {
	private GameManager roomList;
	
	@Override
	public final void run() {
		RoomInfo room = (RoomInfo) this.roomList.rooms.elementAt(this.roomList.selectedIndex);
		GameEngine.getInstance().sendOpcode8Text(this.roomList.tableId, room.seat,
				GameState.inputDialog.scroller.getText());
		GameState.showCancelMessage("Vào bàn với password..");
		GameState.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rh");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	JoinWithPasswordAction(GameManager parent) {
		this.roomList = parent;
	}
	
}
