/*
 * The menu's instance only asks for confirmation, with a second, confirmed instance as the
 * answer's action; only that second instance ends the MIDlet.
 */
package unnamed;

// "Thoát" on the main menu: asks, then ends the program
final class ExitCommandListener implements Action {
    private final MainMenuScreen mainMenu;
    /**
     * Set to true only for the instance built inside execute.
     */
    private final boolean confirmed;

    ExitCommandListener(MainMenuScreen mainMenu) {
        this(mainMenu, false);
    }

    private ExitCommandListener(MainMenuScreen mainMenu, boolean confirmed) {
        this.mainMenu = mainMenu;
        this.confirmed = confirmed;
    }

    public final void execute() {
        if (this.confirmed) {
            GameMidlet.instance.notifyDestroyed();
        } else {
            Game.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?", new ExitCommandListener(this.mainMenu, true));
        }
    }
}
