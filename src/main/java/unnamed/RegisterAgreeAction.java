/*
 * Agree action of the registration terms dialog. It clears the screen's pending-login flag, shows
 * a connecting or registering status depending on the socket state, stores the typed password on
 * the screen, and sends a register request for the typed username through Bank.
 */
package unnamed;

import calrarel.CalraRel;

final class RegisterAgreeAction implements Action {
    private LoginScreen screen;

    static {
        CalraRel.classLoaded("ah");
    }

    RegisterAgreeAction(LoginScreen loginScreen) {
        screen = loginScreen;
    }

    public void execute() {
        String uname = screen.usernameField.getText();
        screen.pendingLogin = false;
        if (!GameSocket.getInstance().connected)
        {
            Game.showStatus("Đang kết nối");
            // The register request below is sent straight after connect is called, without waiting
            // for the connection here.
            Game.connect(); 
        } else {
            Game.showStatus("Đang đăng ký");
        }
        screen.savedPassword = screen.passwordField.getText();
        Bank.getInstance().register(uname);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ah");
    }

    public static void staticSuperCleaningRoutine() {}
}
