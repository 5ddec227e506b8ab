package unnamed;

import calrarel.CalraRel;

/** Class id fz, which no class of its program holds: only the two routines that ClassManager calls. */
public final class fz {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
