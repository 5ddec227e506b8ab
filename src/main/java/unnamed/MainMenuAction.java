/*
 * Builds the login screen's menu and hands it to Game.menu with item 0 selected. The items, in
 * order, are: log in or register, depending on screen.registering; connection status when
 * Game.showNetworkStatus is set; the screen's optional entry when GameMidlet.active is set; FAQ;
 * hotline; game update when GameMidlet.active is set; and exit.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class MainMenuAction implements Action {
    private LoginScreen screen;

    static {
        CalraRel.classLoaded("as");
    }

    MainMenuAction(LoginScreen loginScreen) {
        screen = loginScreen;
    }

    public void execute() {

        // These entries are built first and added further down in a fixed order; updateEntry is
        // left out when GameMidlet.active is false.
        TaskEntry faqEntry = new TaskEntry("Câu hỏi thường gặp", new RunTaskAction(screen));

        TaskEntry updateEntry = new TaskEntry("Cập nhật game", new ExitToMenuAction(screen));

        TaskEntry hotlineEntry = new TaskEntry("Gọi Hotline", new CallPhoneAction(screen));

        Vector items = new Vector();

        // While registering, the first entry is "Đăng nhập" with OpenOfflineMenuAction; otherwise
        // it is "Đăng ký" with OpenMainMenuAction.
        if (screen.registering) {
            items.addElement(new TaskEntry("Đăng nhập", new OpenOfflineMenuAction(screen)));
        } else {
            items.addElement(new TaskEntry("Đăng ký", new OpenMainMenuAction(screen)));
        }

        if (Game.showNetworkStatus) {
            items.addElement(new TaskEntry("Trạng thái kết nối", new NetworkTypeMenuAction(screen)));
        }
        if ( GameMidlet.active) {
            items.addElement(screen.optionalMenuEntry);
        }

        items.addElement(faqEntry);
        items.addElement(hotlineEntry);
        
        if (GameMidlet.active) {
            items.addElement(updateEntry);
        }
        items.addElement(new TaskEntry("Thoát", new ExitPromptAction(screen)));

        Game.menu.setItems(items, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("as");
    }

    public static void staticSuperCleaningRoutine() {}
}
