package unnamed;

import calrarel.CalraRel;

/** Class id xf, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xf {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
