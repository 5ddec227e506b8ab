package unnamed;

import calrarel.CalraRel;

/** Class id k, which no class of its program holds: only the two routines that ClassManager calls. */
public final class k {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("k");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
