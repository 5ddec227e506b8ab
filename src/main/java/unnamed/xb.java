package unnamed;

import calrarel.CalraRel;

/** Class id xb, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xb {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
