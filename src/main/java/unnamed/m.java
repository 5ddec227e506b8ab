package unnamed;

import calrarel.CalraRel;

/** Class id m, which no class of its program holds: only the two routines that ClassManager calls. */
public final class m {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("m");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
