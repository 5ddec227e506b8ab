package unnamed;

import calrarel.CalraRel;

/** Class id wu, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wu {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
