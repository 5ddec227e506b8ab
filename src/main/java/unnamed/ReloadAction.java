package unnamed;

import calrarel.CalraRel;

final class ReloadAction implements Action {
	
    private LoginScreen state;

    static {
        CalraRel.classLoaded("av");
    }
	
	ReloadAction(LoginScreen screen) {
		state = screen;
	}
	
	public void execute() {
		state.login();
	}

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("av");
    }

    public static void staticSuperCleaningRoutine() {}
}
