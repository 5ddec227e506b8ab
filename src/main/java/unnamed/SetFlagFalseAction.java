/*
 * Sets va.useWifi to false, the GPRS choice in the network menu built by NetworkTypeAction; the
 * screen argument is unused.
 */
package unnamed;

import calrarel.CalraRel;

final class SetFlagFalseAction implements Action2 {	

	static {
		CalraRel.classLoaded("sp");
	}

	SetFlagFalseAction(LoginScreen2 loginScreen) {
	}

	
	public final void execute() {
		va.useWifi = false;
	}


	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sp");
	}
	
	public static void staticSuperCleaningRoutine() {
	}

}
