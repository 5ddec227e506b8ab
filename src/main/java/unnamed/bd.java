package unnamed;

import calrarel.CalraRel;

/** Class id bd, which no class of its program holds: only the two routines that ClassManager calls. */
public final class bd {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
