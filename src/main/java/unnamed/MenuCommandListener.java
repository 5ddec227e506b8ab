package unnamed;

import java.util.Vector;

// "Menu" on the main menu: feedback, change password, give the game, settings, other games, exit (the account
// entries while GameMidlet.active, as GameMidlet2.autoLogin)
final class MenuCommandListener implements Action {
    private final MainMenuScreen owner;

    MenuCommandListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuScreen screen = this.owner;
        Vector items = new Vector();
        items.addElement(screen.feedbackButton);
        if (GameMidlet.active) {
            items.addElement(new TaskEntry("\u0110\u1ed5i m\u1eadt kh\u1ea9u", new OwnerShowAction(screen)));
            items.addElement(new TaskEntry("T\u1eb7ng game cho..", new PhoneNumberFormAction(screen)));
        }
        items.addElement(new TaskEntry("C\u1ea5u h\u00ecnh", new ShowAction(screen)));
        if (GameMidlet.active) {
            items.addElement(new TaskEntry("Game kh\u00e1c", new CancelAction(screen)));
        }
        items.addElement(new TaskEntry("Tho\u00e1t", new ExitGameAction(screen)));
        Game.menu.setItems(items, 0);
    }
}
