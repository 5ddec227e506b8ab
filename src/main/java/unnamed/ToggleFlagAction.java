package unnamed;

import calrarel.CalraRel;

final class ToggleFlagAction implements Action {
	
    private LoginScreen state;

    static {
        CalraRel.classLoaded("at");
    }

    ToggleFlagAction(LoginScreen s) {
        state = s;
    }

    public void execute() {
		
        LoginScreen w = state;		
		
        if (w.optionChecked) {
            w.optionChecked = false;
            return;
        }

        w.optionChecked = true;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("at");
    }

    public static void staticSuperCleaningRoutine() {}
}
