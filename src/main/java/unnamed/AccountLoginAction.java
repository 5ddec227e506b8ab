package unnamed;

import calrarel.CalraRel;

final class AccountLoginAction implements Action {
    final LoginScreen state;

    static {
        CalraRel.classLoaded("ar");
    }

    AccountLoginAction(LoginScreen state) {
        this.state = state;
    }

    public void execute() {
        if (Game.activePanel == Game.loginPanel) {
            Game.inputDialog.showDialog("Tên tài khoản", new AccountNameCallback(this), 3);

            Game.currentScreen = Game.inputDialog;
            return;
        }

        state.setUsername(GameMidlet.settings.username);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ar");
    }

    public static void staticSuperCleaningRoutine() {}
}
