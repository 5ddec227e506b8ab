package unnamed;

import calrarel.CalraRel;

final class FeedbackMenuAction implements Action {
    private MainMenuScreen owner;

    static {
        CalraRel.classLoaded("dj");
    }

    FeedbackMenuAction(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        MainMenuScreen screen = this.owner;
        Game.dialogScreen.showDialog("Góp ý", new RefreshCardAction(screen), 0);
        DialogScreen dialog;
        Game.activeDialog = dialog = Game.dialogScreen;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
