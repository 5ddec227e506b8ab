/*
 * Closes the given dialog. Its input is emptied before it is hidden, so the next time it is shown
 * it starts blank.
 */
package unnamed;

import calrarel.CalraRel;

final class uu implements Action2 {

	private Dialog dialog;

	static {
		CalraRel.classLoaded("uu");
	}

	uu(Dialog dialog) {
		this.dialog = dialog;
	}

	public final void execute() {
		dialog.input.setText("");
		dialog.visible = false;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uu");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
