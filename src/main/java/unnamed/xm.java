package unnamed;

import calrarel.CalraRel;

/** Class id xm, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xm {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
