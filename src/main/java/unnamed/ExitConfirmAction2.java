/*
 * Shows a yes/no prompt to leave the game, whose confirming action is an ExitGameAction2; the grid
 * screen passed in is unused.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitConfirmAction2 implements Action2 {	

	static {
		CalraRel.classLoaded("si");
	}

	ExitConfirmAction2(ItemGridScreen screen) {
	}
	
	public final void execute() {
		va.showConfirm("Bạn có muốn thoát game không ?", new ExitGameAction2(this));
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("si");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
