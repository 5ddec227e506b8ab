package unnamed;

import calrarel.CalraRel;

public final class MemberInfo {

    public int level;
    public int exp;
    public String name;
    public String title;
    public String clanName;
    public Bunch bunch;
    public String roomName;
    public String message;
    public DrawableImage icon = new DrawableImage(2, 1);

    static {
        CalraRel.classLoaded("je");
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("je");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
