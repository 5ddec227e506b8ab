/*
 * Sends the text typed into the message dialog as the password for the current room and table,
 * then closes the dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowFrameAction implements Action2 {
	@Override
	public final void execute() {
		ServerSender.getInstance().sendTablePassword(GameScreen.roomId, GameScreen.tableId,
				va.messageDialog.input.getText());
		va.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rw");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ShowFrameAction(GameScreen screen) {
	}
	
}
