package unnamed;

import calrarel.CalraRel;

/** Class id wr, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wr {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
