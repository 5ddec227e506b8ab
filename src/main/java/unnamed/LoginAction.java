/*
 * Starts password recovery: on the login screen it asks for an account name first, and elsewhere
 * it uses the current session's name.
 */
package unnamed;

import calrarel.CalraRel;

final class LoginAction implements Action2 {
    final LoginScreen2 form;

    static {
        CalraRel.classLoaded("lk");
    }

    LoginAction(LoginScreen2 form) {
        this.form = form;
    }

    public final void execute() {
        // The prompt dialog becomes the active overlay, and LoginSubmitAction runs when OK is
        // pressed; input type 3 is passed as it stands.
        if (va.currentScreen == va.loginScreen) {
            va.messageDialog.show(
                "Tên tài khoản",
                new LoginSubmitAction(this),
                3
            );
            va.activeOverlay = va.messageDialog;
        } else {
            form.confirmPasswordRecovery(GameMidlet2.session.name);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lk");
    }

    public static void staticSuperCleaningRoutine() {}
}
