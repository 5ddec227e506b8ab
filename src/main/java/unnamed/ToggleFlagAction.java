package unnamed;

import calrarel.CalraRel;

final class ToggleFlagAction implements Action {
	
    private LoginScreen state;

    static {
        CalraRel.classLoaded("at");
    }

    ToggleFlagAction(LoginScreen screen) {
        state = screen;
    }

    public void execute() {
		
        LoginScreen screen = state;		
		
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
