package unnamed;

import calrarel.CalraRel;

/**
 * Checks the registration form and, when every check passes, shows the terms dialog. The checks
 * run in a fixed order and stop at the first failure with its own message: empty name, disallowed
 * character, empty first password, empty second password, short name, then password mismatch.
 */
final class RegisterSubmitAction2 implements Action2 {
    private LoginScreen2 form;

    static {
        CalraRel.classLoaded("li");
    }

    RegisterSubmitAction2(LoginScreen2 form) {
        this.form = form;
    }

    public final void execute() {
        LoginScreen2 form = this.form;
        if (form.nameField.getText().equals("")) {
            va.showMessage("Bạn chưa nhập tên tài khoản");
            return;
        }
        char[] chars = form.nameField.getText().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!Button.isAllowedChar(chars[i])) {
                va.showMessage("Tài khoản không được có ký tự đặt biệt.");
                return;
            }
        }
        if (form.passwordField.getText().equals("")) {
            va.showMessage("Bạn chưa nhập mật khẩu lần một.");
            return;
        }
        if (form.repeatField.getText().equals("")) {
            va.showMessage("Bạn chưa nhập mật khẩu lần hai.");
            return;
        }
        // Names of 5 or more characters pass. A 4-letter name of allowed characters with both
        // passwords filled fails here.
        if (form.nameField.getText().length() < 5) {
            va.showMessage("Tên tài khoản phải nhiều hơn 5 ký tự");
            return;
        }
        if (!form.passwordField.getText().equals(form.repeatField.getText())) {
            va.showMessage("Mật khẩu không chính xác.");
            return;
        }
        // The terms dialog offers three actions: view (ConnectStatusAction), agree
        // (RegisterConfirmAction) and decline (lb, which closes the dialog).
        va.dialogBox.setMessage(
            new StringBuffer("Để đăng ký với tên ")
                .append(form.nameField.getText())
                .append(", bạn phải đồng ý với điều khoản của trò chơi.")
                .toString(),
            new Message3("Xem", new ConnectStatusAction(form)),
            new Message3("Đồng ý", new RegisterConfirmAction(form)),
            new Message3("Không", new lb(form))
        );
        va.activeOverlay = va.dialogBox;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("li");
    }

    public static void staticSuperCleaningRoutine() {}
}
