/*
 * Only closes the open dialog; the table list given to the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshAction5 implements Action2 {
	public final void execute() {
		va.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rd");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	RefreshAction5(GameManager tableList) {
	}
	
}
