/*
 * Calls hide on the menu object supplied at construction each time the action executes.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseAction3 implements Action {
	private fh menu;

	@Override
	public final void execute() {
		menu.hide();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("s");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	CloseAction3(fh menu) {
		this.menu = menu;
	}
	
}
