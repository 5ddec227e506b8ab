package unnamed;

import calrarel.CalraRel;

/** Class id wt, which no class of its program holds: only the two routines that ClassManager calls. */
public final class wt {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
