/*
 * Builds the login screen's main menu and hands it to va.menu. The entries and their order depend
 * on three flags: repeatMode picks login or register, isRimDevice adds connection status, and
 * autoLogin adds forgot-password and update.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class MainMenuAction2 implements Action2 {
    private LoginScreen2 form;

    static {
        CalraRel.classLoaded("ll");
    }

    MainMenuAction2(LoginScreen2 form) {
        this.form = form;
    }

    public final void execute() {
        LoginScreen2 form = this.form;
        Message3 faqCommand = new Message3("Câu hỏi thường gặp", new RefreshAction6(form));
        Message3 updateCommand = new Message3("Cập nhật game", new SaveAndExitAction(form));
        Message3 hotlineCommand = new Message3("Gọi Hotline", new CallOrConnectAction(form));

        Vector commands = new Vector();

        // With repeatMode, isRimDevice and autoLogin all false, the menu has four entries:
        // register, FAQ, hotline and exit. With all three true it has seven.
        if (form.repeatMode) {
            commands.addElement(new Message3("Đăng nhập", new DisableTabAction(form)));
        } else {
            commands.addElement(new Message3("Đăng ký", new EnableTabAction(form)));
        }

        if (va.isRimDevice) {
            commands.addElement(new Message3("Trạng thái kết nối", new NetworkTypeAction(form)));
        }

        if (GameMidlet2.autoLogin) {
            commands.addElement(form.forgotCommand);
        }

        commands.addElement(faqCommand);
        commands.addElement(hotlineCommand);

        if (GameMidlet2.autoLogin) {
            commands.addElement(updateCommand);
        }

        commands.addElement(new Message3("Thoát", new ConfirmExitAction(form)));
        va.menu.init(commands, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ll");
    }

    public static void staticSuperCleaningRoutine() {}
}
