package unnamed;

import calrarel.CalraRel;

/** Class id xa, which no class of its program holds: only the two routines that ClassManager calls. */
public final class xa {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
