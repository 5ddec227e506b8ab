package unnamed;

import calrarel.CalraRel;

/** Class id ws, which no class of its program holds: only the two routines that ClassManager calls. */
public final class ws {
    /**
     * No static block, so the id is reported only when this runs.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ws");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
