/*
 * Asks the main menu stored at construction to show its change-password dialog over
 * Game.mainScreen.
 */
package unnamed;

import calrarel.CalraRel;

final class OwnerShowAction implements Action {
    private MainMenuScreen mainMenu;

    static {
        CalraRel.classLoaded("dl");
    }

    OwnerShowAction(MainMenuScreen mainMenu) {
        this.mainMenu = mainMenu;
    }

    public final void execute() {
        // Game.mainScreen is read when execute runs, not when the action is built.
        mainMenu.showChangePasswordDialog(Game.mainScreen);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
