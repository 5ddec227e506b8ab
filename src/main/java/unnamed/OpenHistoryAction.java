package unnamed;

import calrarel.CalraRel;

final class OpenHistoryAction implements Action {
    private BaseScreen screen;

    static {
        CalraRel.classLoaded("cq");
    }

    OpenHistoryAction(BaseScreen screen) { this.screen = screen; }

    @Override
    public final void execute() {
        screen.showRankings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
