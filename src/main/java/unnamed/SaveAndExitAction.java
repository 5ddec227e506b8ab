/*
 * Asks the platform to open the URL from va.background, then ends the MIDlet, so the request is
 * issued before destruction.
 */
package unnamed;

import calrarel.CalraRel;

final class SaveAndExitAction implements Action2 {	

	static {
		CalraRel.classLoaded("sz");
	}

	SaveAndExitAction(LoginScreen2 loginScreen) {
	}
	
	public final void execute() {	
		GameMidlet2.openPlatformUrl(va.background.getUrl());
		GameMidlet2.instance.notifyDestroyed();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sz");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
