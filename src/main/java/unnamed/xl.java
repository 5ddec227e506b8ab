package unnamed;

import calrarel.CalraRel;

/** Class id xl, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xl {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
