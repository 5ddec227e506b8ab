/*
 * Closes the open dialog and does nothing else; its constructor argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ReloadAction4 implements Action2 {
	
	public final void execute() {
		va.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rf");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	ReloadAction4(GameManager tableList) {
	}
	
}
