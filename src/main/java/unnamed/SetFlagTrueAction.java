/*
 * Sets va.useWifi to true, the Wifi choice in the network menu built by NetworkTypeAction; the
 * screen argument is unused.
 */
package unnamed;

import calrarel.CalraRel;

final class SetFlagTrueAction implements Action2 {	

	static {
		CalraRel.classLoaded("so");
	}

	SetFlagTrueAction(LoginScreen2 loginScreen) {
	}

	
	public final void execute() {
		va.useWifi = true;
	}


	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("so");
	}
	
	public static void staticSuperCleaningRoutine() {
	}

}
