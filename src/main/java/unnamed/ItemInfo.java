package unnamed;

import calrarel.CalraRel;

/**
 * One entry of the shop's lists (items, avatars): its name and texts, its two prices (price in coins, goldPrice
 * in the second currency) and its icon, whose frameIndex is the item's id.
 */
public final class ItemInfo {

    public String name;
    public String description;
    public String category;
    public int price;
    public int goldPrice;
    public int count;
    public short value;
    /**
     * Made with the entry, so it is never null on a new one; its frameIndex holds the item's id.
     */
    public SpriteFrame icon = new SpriteFrame();

    static {
        CalraRel.classLoaded("nj");
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nj");
    }

    /**
     * Nothing to clear: the class keeps no static fields.
     */
    public static void staticSuperCleaningRoutine() {
    }
}
