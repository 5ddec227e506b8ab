package unnamed;

import calrarel.CalraRel;

/** Class id xi, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xi {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xi");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
