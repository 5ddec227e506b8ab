package unnamed;

import calrarel.CalraRel;

/** Class id cw, which no class of its program holds: only the two routines that ClassManager calls. */
public final class cw {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
