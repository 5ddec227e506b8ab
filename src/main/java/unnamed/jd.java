package unnamed;

import calrarel.CalraRel;

/**
 * Action that resets input and then the game; the GameSession given to its constructor is not
 * kept.
 */
final class jd implements Action {

    static {
        CalraRel.classLoaded("jd");
    }

    jd(GameSession session) {

    }

    public final void execute() {
        Game.resetInput();
        Game.reset();
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
