/*
 * Shows the shared Game dialog titled "Góp ý", with a jq built from the stored main menu, then
 * records that dialog as Game.activeDialog.
 */
package unnamed;

import calrarel.CalraRel;

final class FeedbackMenuAction implements Action {
    private MainMenuScreen mainMenu;

    static {
        CalraRel.classLoaded("dj");
    }

    FeedbackMenuAction(MainMenuScreen mainMenu) {
        this.mainMenu = mainMenu;
    }

    public final void execute() {
        Game.dialog.showDialog("Góp ý", new jq(this.mainMenu), 0);
        // This runs after showDialog, so the active reference points at the dialog that already
        // holds the new content.
        Game.activeDialog = Game.dialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
