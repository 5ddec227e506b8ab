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
        Game.dialog.showDialog("Góp ý", new jq(this.owner), 0);
        Game.activeDialog = Game.dialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
