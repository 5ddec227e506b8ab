package unnamed;

import calrarel.CalraRel;

/** Class id wv, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wv {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
