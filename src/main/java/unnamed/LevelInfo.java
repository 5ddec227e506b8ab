package unnamed;

import calrarel.CalraRel;

public final class LevelInfo {
    public int level;
    public String label;
    public String progress;

    static {
        CalraRel.classLoaded("ls");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ls");
    }

    public static void staticSuperCleaningRoutine() {}
}
