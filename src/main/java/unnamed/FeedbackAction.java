package unnamed;

import calrarel.CalraRel;

final class FeedbackAction implements Action2 {

    private ItemGridScreen game;

    FeedbackAction(ItemGridScreen weaponselectionscreen) {
        this.game = weaponselectionscreen;
    }

    public final void execute() {
        GameCanvas3.inputDialog.show("G\u00f3p \u00fd", new SubmitRequestAction(game), 0);
        GameCanvas3.activeOverlay = GameCanvas3.inputDialog;
    }

    static {
        CalraRel.classLoaded("of");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("of");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
