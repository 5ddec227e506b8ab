package unnamed;

import calrarel.CalraRel;

public final class vd {

    public byte status;

    public int score;

    public int level;

    public int lives;

    public String name;
    public SpriteFrame inventory = new SpriteFrame(1, 0);
    public int flags;

    static {
        CalraRel.classLoaded("vd");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
