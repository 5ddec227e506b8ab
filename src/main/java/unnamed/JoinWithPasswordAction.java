package unnamed;

import calrarel.CalraRel;

final class JoinWithPasswordAction implements Action2 {
	private GameManager roomList;
	
	@Override
	public final void execute() {
		RoomInfo room = (RoomInfo) this.roomList.rooms.elementAt(this.roomList.selectedIndex);
		ServerSender.getInstance().sendJoinTable(this.roomList.gameId, room.number,
				va.messageDialog.input.getText());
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
