/*
 * Plain holder for one player's status, id, name, level points and percent, money change and
 * avatar frame, with no behaviour of its own; every new record starts with avatar SpriteFrame(1,
 * 0).
 */
package unnamed;

import calrarel.CalraRel;

public final class vd {

    public byte status;

    public int playerId;

    public int levelPoints;

    public int moneyChange;

    public String name;
    public SpriteFrame avatar = new SpriteFrame(1, 0);
    public int levelPercent;

    static {
        CalraRel.classLoaded("vd");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
