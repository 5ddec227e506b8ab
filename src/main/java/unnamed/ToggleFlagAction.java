/*
 * Action that flips the login screen's rememberPassword flag each time it runs: true becomes false
 * and false becomes true.
 */
package unnamed;

import calrarel.CalraRel;

final class ToggleFlagAction implements Action {
	
    private LoginScreen screen;

    static {
        CalraRel.classLoaded("at");
    }

    ToggleFlagAction(LoginScreen loginScreen) {
        screen = loginScreen;
    }

    public void execute() {
		
		
        // The early return stops the flag from being set back to true in the same call.
        if (screen.rememberPassword) {
            screen.rememberPassword = false;
            return;
        }

        screen.rememberPassword = true;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("at");
    }

    public static void staticSuperCleaningRoutine() {}
}
