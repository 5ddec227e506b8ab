package unnamed;

import calrarel.CalraRel;

final class RegisterSubmitAction implements Action {
    private LoginScreen state;

    static {
        CalraRel.classLoaded("ap");
    }

    RegisterSubmitAction(LoginScreen s) {
        state = s;
    }

    public void execute() {
         LoginScreen w = state;

        if (w.usernameField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập tên tài khoản");
            return;
        }
        char[] username = w.usernameField.getText().toCharArray();

        for (int i = 0; i < username.length; i++) {
            if (!BoxLayout.isValidChar(username[i])) {
                Game.showMessage("Tài khoản không được có ký tự đặt biệt.");
                return;
            }
        }

        if (w.passwordField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập mật khẩu lần một.");
            return;
        }

        if (w.confirmPasswordField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập mật khẩu lần hai.");
            return;
        }

        if (w.usernameField.getText().length() < 5) {
            Game.showMessage("Tên tài khoản phải nhiều hơn 5 ký tự");
            return;
        }

        if (!w.passwordField.getText().equals(w.confirmPasswordField.getText())) {
            Game.showMessage("Mật khẩu không chính xác.");
            return;
        }

        Game.messageDialog.setTextAndButtons("Để đăng ký với tên " + w.usernameField.getText() + ", bạn phải đồng ý với điều khoản của trò chơi.", new TaskEntry("Xem", new ViewTermsAction(w)), new TaskEntry("Đồng ý", new RegisterAgreeAction(w)), new TaskEntry("Không", new RegisterDeclineAction(w)));

        Game.activeDialog = Game.messageDialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ap");
    }

    public static void staticSuperCleaningRoutine() {}
}
