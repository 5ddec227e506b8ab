/*
 * An Action that shows the screen held in Game.settings; the main menu argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowAction implements Action {

    static {
        CalraRel.classLoaded("hf");
    }

    ShowAction(MainMenuScreen mainMenu) {
    }

    public final void execute() {
        // Hiện menu
        Game.settings.onShow();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hf");
    }

    public static void staticSuperCleaningRoutine() {}
}
