package unnamed;

import calrarel.CalraRel;

/** Class id xd, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xd {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
