package unnamed;

import calrarel.CalraRel;

/** Class id l, which no class of its program holds: only the two routines that ClassManager calls. */
public final class l {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("l");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
