package unnamed;

import calrarel.CalraRel;

/** Class id lw, which no class of its program holds: only the two routines that ClassManager calls. */
public final class lw {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
