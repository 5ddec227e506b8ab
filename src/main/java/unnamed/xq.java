package unnamed;

import calrarel.CalraRel;

/** Class id xq, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xq {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
