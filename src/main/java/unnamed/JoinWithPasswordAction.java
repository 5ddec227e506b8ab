package unnamed;

import calrarel.CalraRel;

final class JoinWithPasswordAction implements Action2 {
	private GameManager roomList;
	
	@Override
	public final void execute() {
		RoomInfo room = (RoomInfo) this.roomList.tables.elementAt(this.roomList.selectedIndex);
		ServerSender.getInstance().sendOpcode8Text(this.roomList.roomId, room.seat,
				va.messageDialog.scroller.getText());
		va.showCancelMessage("Vào bàn với password..");
		va.closeDialog();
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
