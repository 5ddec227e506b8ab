/*
 * Sends the dialog's chat text to its table at most once every three seconds, then clears and
 * hides the input.
 */
package unnamed;

import calrarel.CalraRel;

final class rm implements Action2 {
	private Dialog owner;
	
	@Override
	public final void execute() {
		// With no table attached, the action does nothing.
		if (owner.table != null) {
			long time = System.currentTimeMillis();
			// Presses within 3000 ms of the last send are ignored and keep the typed text: a last
			// send at 10000 and a press at 11500 give 1500, so it returns.
			if (time - owner.lastSendTime < 3000L) {
				return;
			}
			owner.lastSendTime = time;
			owner.table.sendChat(owner.input.getText());
			owner.input.setText("");
			owner.visible = false;        	
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rm");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	rm(Dialog dialog) {
		owner = dialog;
	}
	
}
