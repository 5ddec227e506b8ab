/*
 * Checks the registration form and stops with a message at the first check that fails. The checks,
 * in order: username given, every character accepted by BoxLayout.isValidChar, both passwords
 * given, username at least 5 characters, and both passwords equal. When every check passes, it
 * fills the shared message dialog with the terms prompt and view, agree and decline buttons, and
 * makes that dialog the active one.
 */
package unnamed;

import calrarel.CalraRel;

final class RegisterSubmitAction implements Action {
    private LoginScreen screen;

    static {
        CalraRel.classLoaded("ap");
    }

    RegisterSubmitAction(LoginScreen loginScreen) {
        screen = loginScreen;
    }

    public void execute() {

        // Because of this order, an empty username is reported before any character or length
        // problem.
        if (screen.usernameField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập tên tài khoản");
            return;
        }
        char[] username = screen.usernameField.getText().toCharArray();

        for (int i = 0; i < username.length; i++) {
            if (!BoxLayout.isValidChar(username[i])) {
                Game.showMessage("Tài khoản không được có ký tự đặt biệt.");
                return;
            }
        }

        if (screen.passwordField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập mật khẩu lần một.");
            return;
        }

        if (screen.confirmPasswordField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập mật khẩu lần hai.");
            return;
        }

        // Checked after the character loop; e.g. "abcd" passes the character loop and is stopped
        // here, while "abcde" passes.
        if (screen.usernameField.getText().length() < 5) {
            Game.showMessage("Tên tài khoản phải nhiều hơn 5 ký tự");
            return;
        }

        // The two password fields must match exactly, case included.
        if (!screen.passwordField.getText().equals(screen.confirmPasswordField.getText())) {
            Game.showMessage("Mật khẩu không chính xác.");
            return;
        }

        Game.messageDialog.setTextAndButtons("Để đăng ký với tên " + screen.usernameField.getText() + ", bạn phải đồng ý với điều khoản của trò chơi.", new TaskEntry("Xem", new ViewTermsAction(screen)), new TaskEntry("Đồng ý", new RegisterAgreeAction(screen)), new TaskEntry("Không", new RegisterDeclineAction(screen)));

        Game.activeDialog = Game.messageDialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ap");
    }

    public static void staticSuperCleaningRoutine() {}
}
