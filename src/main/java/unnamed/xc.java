package unnamed;

import calrarel.CalraRel;

/** Class id xc, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xc {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
