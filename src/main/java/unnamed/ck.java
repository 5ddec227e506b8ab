package unnamed;

import calrarel.CalraRel;

/** Class id ck, which no class of its program holds: only the two routines that ClassManager calls. */
public final class ck {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ck");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
