package unnamed;

import java.util.Vector;

// The chat screen's (ClanService) commands: close it, send the line, open the text editor, its menu, close a tab
final class ChatTabAction implements Action {
    static final int CLOSE = 0;
    static final int SEND = 1;
    static final int INPUT = 2;
    static final int MENU = 3;
    static final int CLOSE_TAB = 4;

    private final ClanService screen;
    private final int kind;

    ChatTabAction(ClanService screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    /**
     * kind picks the command. Any value other than CLOSE, SEND, INPUT or MENU falls to the default
     * branch, which closes the tab (CLOSE_TAB).
     */
    public final void execute() {
        switch (this.kind) {
            case CLOSE:
                screen.previous.onShow();
                return;
            case SEND:
                screen.sendMessage();
                return;
            case INPUT:
                screen.input.openEditor();
                return;
            case MENU: {
                Vector items = new Vector();
                // the inbox (the first tab) stays; the others are conversations
                if (screen.currentTab > 0) {
                    items.addElement(new TaskEntry("\u0110\u00f3ng h\u1ed9i tho\u1ea1i", new ChatTabAction(screen, CLOSE_TAB)));
                }
                items.addElement(screen.closeCommand);
                Game.menu.setItems(items, 0);
                return;
            }
            default:
                // The menu is closed first, and nothing is removed while the inbox (tab 0) is
                // current.
                Game.closeMenu();
                if (screen.currentTab > 0) {
                    screen.removeTab(screen.getTab(screen.currentTab));
                }
        }
    }
}
