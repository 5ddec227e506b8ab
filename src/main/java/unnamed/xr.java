package unnamed;

import calrarel.CalraRel;

/** Class id xr, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xr {
    /**
     * Only reports this class id to CalraRel; it has no statics, so cleaning is empty.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
