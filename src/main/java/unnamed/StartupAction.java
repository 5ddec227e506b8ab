/*
 * Closes the game's current dialog when executed; the rank panel passed to the constructor is
 * ignored.
 */
package unnamed;

import calrarel.CalraRel;

final class StartupAction implements Action {
    static {
        CalraRel.classLoaded("dk");
    }

    StartupAction(RankPanel panel) {
    }

    public final void execute() {
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
