/*
 * Ends the MIDlet through notifyDestroyed when the exit prompt is confirmed; the confirm action
 * passed in is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitAppAction implements Action2 {	

	static {
		CalraRel.classLoaded("sq");
	}

	ExitAppAction(ConfirmExitAction confirm) {
	}

	
	public final void execute() {
		GameMidlet2.instance.notifyDestroyed();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sq");
	}
	
	public static void staticSuperCleaningRoutine() {
	}

}
