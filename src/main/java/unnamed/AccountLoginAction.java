/*
 * Action that, while the login panel is the active panel, opens the shared text dialog asking for
 * an account name, with an AccountNameCallback as its OK action. Otherwise it asks the login
 * screen about a forgotten password for the current account's name.
 */
package unnamed;

import calrarel.CalraRel;

final class AccountLoginAction implements Action {
    final LoginScreen screen;

    static {
        CalraRel.classLoaded("ar");
    }

    AccountLoginAction(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (Game.activePanel == Game.loginPanel) {
            Game.dialog.showDialog("Tên tài khoản", new AccountNameCallback(this), 3);

            Game.activeDialog = Game.dialog;
            return;
        }

        screen.askForgottenPassword(Game.account.name);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ar");
    }

    public static void staticSuperCleaningRoutine() {}
}
