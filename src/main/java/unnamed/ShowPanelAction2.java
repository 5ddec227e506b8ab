/*
 * Shows the settings panel held in va.settings; the grid screen passed in is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowPanelAction2 implements Action2 {	

	static {
		CalraRel.classLoaded("sg");
	}

	ShowPanelAction2(ItemGridScreen screen) {
	}
	
	public final void execute() {
		va.settings.show();		
	}	
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
