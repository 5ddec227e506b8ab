/*
 * Sends the current text of the message dialog's input to the server as feedback, then calls
 * showWaiting.
 */
package unnamed;

import calrarel.CalraRel;

final class ut implements Action2 {

	static {
		CalraRel.classLoaded("ut");
	}

	ut(ItemGridScreen screen) {
	}

	public final void execute() {
		ServerSender.getInstance().sendFeedback(va.messageDialog.input.getText());
		va.showWaiting();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ut");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
