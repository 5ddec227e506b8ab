package unnamed;

import calrarel.CalraRel;

/** Class id wq, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wq {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
