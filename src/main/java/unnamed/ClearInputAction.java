/*
 * Deletes the last character of the owning dialog's input and hides the dialog once the input is
 * empty, so repeated presses erase the text and then close it.
 */
package unnamed;

import calrarel.CalraRel;

final class ClearInputAction implements Action2 {
	private Dialog owner;

	@Override
	public final void execute() {
		Dialog dialog = owner;
		dialog.input.deleteLastChar();
		if (dialog.input.getText().equals("")) {
			dialog.visible = false;
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rk");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	ClearInputAction(Dialog dialog) {
		this.owner = dialog;
	}
	
}
