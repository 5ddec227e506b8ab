package unnamed;

import calrarel.CalraRel;

final class ResetAction implements Action {

    static {
        CalraRel.classLoaded("jd");
    }

    ResetAction(GameSession session) {

    }

    public final void run() {
        Game.resetInput();
        ClientState.reset();
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
