package unnamed;

import calrarel.CalraRel;

final class ShowAction implements Action {

    static {
        CalraRel.classLoaded("hf");
    }

    ShowAction(MainMenuScreen screen) {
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
