/*
 * Action whose only effect is calling va.closeDialog; the GameActions given to the constructor is
 * not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ReturnToMenuAction implements Action2 {

	static {
		CalraRel.classLoaded("pv");
	}

	ReturnToMenuAction(GameActions actions) { }

	public final void execute() {
		va.closeDialog();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("pv");
	}

	public static void staticSuperCleaningRoutine() {}
}
