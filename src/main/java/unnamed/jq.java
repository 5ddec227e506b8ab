/*
 * Sends the text of the shared dialog's input box to Bank as feedback, then closes the current
 * screen.
 */
package unnamed;

import calrarel.CalraRel;

final class jq implements Action {

	static {
		CalraRel.classLoaded("jq");
	}

	jq(MainMenuScreen mainMenu) {
	}

	public final void execute() {
		Bank.getInstance().sendFeedback(Game.dialog.box.getText());
		Game.closeScreen();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
