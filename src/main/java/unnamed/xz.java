package unnamed;

import calrarel.CalraRel;

/** Class id xz, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xz {
    /**
     * Only reports this class id to CalraRel; it has no statics, so cleaning is empty.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
