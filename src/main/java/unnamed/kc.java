package unnamed;

import calrarel.CalraRel;

/** Class id kc, which no class of its program holds: only the two routines that ClassManager calls. */
public final class kc {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("kc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
