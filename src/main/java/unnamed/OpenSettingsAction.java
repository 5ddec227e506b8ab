package unnamed;

import calrarel.CalraRel;

final class OpenSettingsAction implements Action {
    private BaseScreen screen;

    static {
        CalraRel.classLoaded("cu");
    }

    OpenSettingsAction(BaseScreen screen) { this.screen = screen; }

    @Override
    public final void execute() {
        screen.showSettings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
