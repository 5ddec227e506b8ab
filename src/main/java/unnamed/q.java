package unnamed;

import calrarel.CalraRel;

/** Class id q, which no class of its program holds: only the two routines that ClassManager calls. */
public final class q {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("q");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
