package unnamed;

import calrarel.CalraRel;

/**
 * Menu action that calls refresh on the GameSession it was built with.
 */
final class ReloadAction2 implements Action {

    private GameSession session;

    static {
        CalraRel.classLoaded("ja");
    }

    ReloadAction2(GameSession session) {
        this.session = session;
    }

    public final void execute() {
        session.refresh();
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ja");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
