package unnamed;

import calrarel.CalraRel;

/**
 * Flips the login form's rememberPassword flag each time it runs, with no other effect.
 */
final class ToggleAction implements Action2 {
    private LoginScreen2 form;

    static {
        CalraRel.classLoaded("lm");
    }

    ToggleAction(LoginScreen2 form) {
        this.form = form;
    }

    public final void execute() {
        LoginScreen2 form = this.form;
        if (form.rememberPassword) {
            form.rememberPassword = false;
        } else {
            form.rememberPassword = true;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lm");
    }

    public static void staticSuperCleaningRoutine() {}
}
