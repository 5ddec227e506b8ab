package unnamed;

import calrarel.CalraRel;

/** Class id xh, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xh {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
