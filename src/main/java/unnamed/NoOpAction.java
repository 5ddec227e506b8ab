/*
 * Action with no effect: the constructor discards its screen argument and execute has an empty
 * body, so running it changes no state.
 */
package unnamed;

import calrarel.CalraRel;

final class NoOpAction implements Action {
    static {
        CalraRel.classLoaded("cs");
    }

    // Command action that intentionally does nothing.
    NoOpAction(BaseScreen table) {
    }

    public final void execute() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cs");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
