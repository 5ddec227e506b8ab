package unnamed;

import calrarel.CalraRel;

/**
 * Runs the login form's login method when triggered.
 */
final class RefreshAction3 implements Action2 {
    private LoginScreen2 form;

    static {
        CalraRel.classLoaded("lo");
    }

    RefreshAction3(LoginScreen2 form) {
        this.form = form;
    }

    public final void execute() {
        form.login();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lo");
    }

    public static void staticSuperCleaningRoutine() {}
}
