package unnamed;

import calrarel.CalraRel;

/** Class id xe, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xe {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xe");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
