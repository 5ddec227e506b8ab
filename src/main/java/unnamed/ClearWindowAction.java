/*
 * Removes the active overlay by setting va.activeOverlay to null.
 */
package unnamed;

import calrarel.CalraRel;

final class ClearWindowAction implements Action2 {	

	static {
		CalraRel.classLoaded("ss");
	}

	public final void execute() {
		va.activeOverlay = null;		
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ss");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
