/*
 * Takes a GameNetwork but stores nothing, and execute is empty, so running it changes no state.
 */
package unnamed;

import calrarel.CalraRel;

// Action that does nothing
final class fl implements Action {
    static {
        CalraRel.classLoaded("fl");
    }

    fl(GameNetwork network) {
    }

    public final void execute() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fl");
    }

    public static void staticSuperCleaningRoutine() {}
}
