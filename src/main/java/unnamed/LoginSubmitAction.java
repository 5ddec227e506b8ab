/*
 * OK handler for the account-name prompt, which passes the typed name to the form's
 * password-recovery confirmation.
 */
package unnamed;

import calrarel.CalraRel;

final class LoginSubmitAction implements Action2 {
    private LoginAction owner;

    static {
        CalraRel.classLoaded("lj");
    }

    LoginSubmitAction(LoginAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        String username = va.messageDialog.input.getText();
        // An empty name returns without any call, leaving the prompt as it was.
        if (username.equals("")) {
            return;
        }
        owner.form.confirmPasswordRecovery(username);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lj");
    }

    public static void staticSuperCleaningRoutine() {}
}
