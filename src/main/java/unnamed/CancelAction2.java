/*
 * Action that, when executed, shows va.mainMenu and then calls va.closeDialog; the screen given to
 * the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class CancelAction2 implements Action2 {

	static {
		CalraRel.classLoaded("ps");
	}
	
	CancelAction2(GameScreen2 screen) { }

	public final void execute() {
		va.mainMenu.show();
		va.closeDialog();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ps");
	}

	public static void staticSuperCleaningRoutine() {}
}
