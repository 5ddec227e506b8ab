package unnamed;

import calrarel.CalraRel;

/**
 * Plain data record for one clan, read from ChatState entries in mode 4 of the guild menu. Each
 * instance makes its own icon of kind 2 and size 1, which is fetched on first draw.
 */
public final class MemberInfo {

    public int memberCount;
    public int money;
    public String name;
    public String title;
    public String clanName;
    public Bunch levelInfo;
    public String owner;
    public String founded;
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
