package unnamed;

import calrarel.CalraRel;

/**
 * Sends the account name for registration once the terms are accepted. It shows a cancellable
 * status message, and it connects first when there is no connection.
 */
final class RegisterConfirmAction implements Action2 {
    private LoginScreen2 form;

    static {
        CalraRel.classLoaded("la");
    }

    RegisterConfirmAction(LoginScreen2 form) {
        this.form = form;
    }

    public final void execute() {
        LoginScreen2 form = this.form;
        String username = this.form.nameField.getText();
        // loginPending is cleared before sending.
        form.loginPending = false;

        if (! NetworkClient.getInstance().connected) {
            va.showCancelMessage("Đang kết nối");
            va.connect();
        } else {
            va.showCancelMessage("Đang đăng ký");
        }

        // The password is stored on the form as smsText before the name request goes out. The
        // request is sent right after va.connect, in the same call.
        form.smsText = this.form.passwordField.getText();
        ServerSender.getInstance().sendRegisterName(username);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("la");
    }

    public static void staticSuperCleaningRoutine() {}
}
