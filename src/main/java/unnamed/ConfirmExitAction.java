/*
 * Shows a yes/no prompt whose confirming action is an ExitAppAction, which ends the MIDlet; the
 * login screen argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ConfirmExitAction implements Action2 {	

	static {
		CalraRel.classLoaded("st");
	}

	ConfirmExitAction(LoginScreen2 screen) {
	}

	
	public final void execute() {
		va.showConfirm("Bạn có muốn thoát không?", new ExitAppAction(this));
	}


	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("st");
	}
	
	public static void staticSuperCleaningRoutine() {
	}

}
