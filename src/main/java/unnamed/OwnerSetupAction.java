/*
 * Takes the stored main menu out of games mode, rebuilds its list with the exit button as the
 * centre command, and then slides it in from the right.
 */
package unnamed;

import calrarel.CalraRel;

final class OwnerSetupAction implements Action {
    private MainMenuScreen mainMenu;

    static {
        CalraRel.classLoaded("dh");
    }

    OwnerSetupAction(MainMenuScreen mainMenu) {
        this.mainMenu = mainMenu;
    }

    public final void execute() {
        MainMenuScreen.leaveGamesMode(mainMenu, false);
        // Index 6 stays selected while the centre command changes and updateScrollLimit runs. The
        // selection then goes back to 0 before refreshScroll, so the list opens at its first
        // entry.
        MainMenuScreen.setSelectedIndex(mainMenu, 6);
        mainMenu.centerCommand = mainMenu.exitButton;
        mainMenu.updateScrollLimit();
        MainMenuScreen.setSelectedIndex(mainMenu, 0);
        MainMenuScreen.refreshScroll(mainMenu);
        mainMenu.slideFromRight();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
