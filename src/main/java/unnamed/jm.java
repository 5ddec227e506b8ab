/*
 * Sends Bank request 3 with argument 0, then closes the current screen; the constructor argument
 * is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class jm implements Action {

	static {
		CalraRel.classLoaded("jm");
	}

	jm(MainMenuScreen mainMenu) {
	}

	public final void execute() {
		Bank.getInstance().sendRequest(3, 0);
		Game.closeScreen();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
