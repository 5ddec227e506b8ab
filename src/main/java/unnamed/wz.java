package unnamed;

import calrarel.CalraRel;

/** Class id wz, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wz {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
