/*
 * Sends the ready-or-start request for the current room and table with the action code chosen at
 * construction, then closes the open dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class JoinRoomAction implements Action2 {
	private final int action;
	
	@Override
	public final void execute() {
		ServerSender.getInstance().sendReadyOrStart(GameScreen.roomId,
				GameScreen.tableId, action);
		va.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("se");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	JoinRoomAction(GameScreen parent, int action) {
		this.action = action;
	}
	
}
