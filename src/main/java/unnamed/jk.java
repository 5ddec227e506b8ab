/*
 * Runs the action of the ClanScreen singleton's top button, then refreshes the display; the
 * constructor argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class jk implements Action {

	static {
		CalraRel.classLoaded("jk");
	}

	jk(MainMenuScreen mainMenu) {
	}

	public final void execute() {
		ClanScreen.getInstance().topButton.task.execute();
		Game.refresh();

	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jk");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
