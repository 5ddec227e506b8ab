/*
 * Reconnects by calling connect on the login screen it was built with; the rest is left to that
 * method.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshAction6 implements Action2 {

	static {
		CalraRel.classLoaded("tc");
	}

	RefreshAction6(LoginScreen2 loginScreen) {
		screen = loginScreen;
	}
	
	public final void execute() {

		screen.connect();

	}

	private LoginScreen2 screen;

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("tc");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
