package unnamed;

import calrarel.CalraRel;

/** Class id nf, which no class of its program holds: only the two routines that ClassManager calls. */
public final class nf {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
