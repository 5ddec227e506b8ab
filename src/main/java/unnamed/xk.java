package unnamed;

import calrarel.CalraRel;

/** Class id xk, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xk {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
