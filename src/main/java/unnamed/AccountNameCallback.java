/*
 * OK action for the account-name dialog: reads the text from the dialog's box and passes it to the
 * owning action's login screen as the name for a forgotten-password request.
 */
package unnamed;

import calrarel.CalraRel;

final class AccountNameCallback implements Action {
    private AccountLoginAction owner;

    static {
        CalraRel.classLoaded("aq");
    }

    AccountNameCallback(AccountLoginAction action) {
        owner = action;
    }

    public void execute() {
        String input = Game.dialog.box.getText();

        // An empty entry is ignored, so no request is made.
        if (input.equals("")) {
            return;
        }

        owner.screen.askForgottenPassword(input);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("aq");
    }

    public static void staticSuperCleaningRoutine() {}
}
