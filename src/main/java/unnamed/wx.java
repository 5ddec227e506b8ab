package unnamed;

import calrarel.CalraRel;

/** Class id wx, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wx {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
