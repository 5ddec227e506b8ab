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
        if (GameCanvas3.currentScreen == GameCanvas3.loginScreen) {
            GameCanvas3.inputDialog.show(
                "Tên tài khoản",
                new LoginSubmitAction(this),
                3
            );
            GameCanvas3.activeOverlay = GameCanvas3.inputDialog;
        } else {
            form.confirmRegister(GameMidlet2.session.username);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lk");
    }

    public static void staticSuperCleaningRoutine() {}
}
