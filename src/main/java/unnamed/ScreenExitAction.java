/*
 * Action bound to one GameScreen2 that calls close on that screen and then va.closeDialog, in that
 * order.
 */
package unnamed;

import calrarel.CalraRel;

final class ScreenExitAction implements Action2 {
	
	private GameScreen2 screen;

	static {
		CalraRel.classLoaded("po");
	}
	
	ScreenExitAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.close();
		va.closeDialog();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("po");
	}

	public static void staticSuperCleaningRoutine() {}
}
