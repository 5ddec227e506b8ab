package unnamed;

import calrarel.CalraRel;

/** Class id ww, which no class of its program holds: only the two routines that ClassManager calls. */
public final class ww {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ww");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
