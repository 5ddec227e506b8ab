package unnamed;

import java.util.Vector;

// "Menu" on the main menu: feedback, change password, give the game, settings, other games, exit (the account
// entries while GameMidlet.active, as GameMidlet2.autoLogin)
final class MenuCommandListener implements Action {
    private final MainMenuScreen mainMenu;

    MenuCommandListener(MainMenuScreen mainMenu) {
        this.mainMenu = mainMenu;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(mainMenu.feedbackButton);
        // Change password and give the game are listed only while GameMidlet.active, as is "Game
        // khác" below; feedback, settings and exit are always there.
        if (GameMidlet.active) {
            items.addElement(new TaskEntry("\u0110\u1ed5i m\u1eadt kh\u1ea9u", new OwnerShowAction(mainMenu)));
            items.addElement(new TaskEntry("T\u1eb7ng game cho..", new PhoneNumberFormAction(mainMenu)));
        }
        items.addElement(new TaskEntry("C\u1ea5u h\u00ecnh", new ShowAction(mainMenu)));
        if (GameMidlet.active) {
            items.addElement(new TaskEntry("Game kh\u00e1c", new CancelAction(mainMenu)));
        }
        items.addElement(new TaskEntry("Tho\u00e1t", new ExitGameAction(mainMenu)));
        Game.menu.setItems(items, 0);
    }
}
