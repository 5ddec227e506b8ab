/*
 * Ends the MIDlet through notifyDestroyed when the exit prompt is confirmed; the confirm action
 * passed in is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitGameAction2 implements Action2 {	

	static {
		CalraRel.classLoaded("sn");
	}

	ExitGameAction2(ExitConfirmAction2 confirm) {
	}
	
	public final void execute() {
		GameMidlet2.instance.notifyDestroyed();		 
	}	
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
