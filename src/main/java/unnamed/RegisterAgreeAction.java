package unnamed;

import calrarel.CalraRel;

final class RegisterAgreeAction implements Action {
    private LoginScreen state;

    static {
        CalraRel.classLoaded("ah");
    }

    RegisterAgreeAction(LoginScreen s) {
        state = s;
    }

    public void execute() {
        LoginScreen w = state;
        String uname = w.usernameField.getText();
        w.pendingLogin = false;
        if (!GameSocket.getInstance().connected)
        {
            Game.showStatus("Đang kết nối");
            Game.connect(); 
        } else {
            Game.showStatus("Đang đăng ký");
        }
        w.savedPassword = w.passwordField.getText();
        Bank.getInstance().register(uname);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ah");
    }

    public static void staticSuperCleaningRoutine() {}
}
