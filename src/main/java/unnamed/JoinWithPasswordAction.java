/*
 * Joins the table selected in the table list by sending the room id, the table's number and the
 * password typed into the message dialog. It then shows a cancellable progress message and closes
 * the dialog. selectedIndex must point inside tables, or elementAt throws.
 */
package unnamed;

import calrarel.CalraRel;

final class JoinWithPasswordAction implements Action2 {
	private GameManager tableList;
	
	@Override
	public final void execute() {
		RoomInfo table = (RoomInfo) this.tableList.tables.elementAt(this.tableList.selectedIndex);
		ServerSender.getInstance().sendJoinTable(this.tableList.roomId, table.number,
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

	JoinWithPasswordAction(GameManager tableList) {
		this.tableList = tableList;
	}
	
}
