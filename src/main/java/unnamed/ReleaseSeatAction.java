package unnamed;

import calrarel.CalraRel;

/**
 * Menu action that passes the GameSession it was built with to the static GameSession.releaseSeat.
 */
final class ReleaseSeatAction implements Action {

    private GameSession session;

    static {
        CalraRel.classLoaded("iz");
    }

    ReleaseSeatAction(GameSession session) {
        this.session = session;
    }

    public final void execute() {
        GameSession.releaseSeat(session);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
