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

    public final void execute() {
        MainMenuScreen screen = this.owner;
        Game.dialog.showDialog("Góp ý", new jq(screen), 0);
        DialogScreen dialog;
        Game.activeDialog = dialog = Game.dialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
