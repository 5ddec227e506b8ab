package unnamed;

import calrarel.CalraRel;

/** Class id xy, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xy {
    /**
     * Only reports this class id to CalraRel; it has no statics, so cleaning is empty.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xy");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
