/*
 * Action that calls the login method of the LoginScreen given to its constructor; it holds no
 * other state.
 */
package unnamed;

import calrarel.CalraRel;

final class ReloadAction implements Action {
	
    private LoginScreen screen;

    static {
        CalraRel.classLoaded("av");
    }
	
	ReloadAction(LoginScreen loginScreen) {
		screen = loginScreen;
	}
	
	public void execute() {
		screen.login();
	}

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("av");
    }

    public static void staticSuperCleaningRoutine() {}
}
