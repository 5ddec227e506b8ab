package unnamed;

import calrarel.CalraRel;

/**
 * One entry of the shop's lists (items, avatars): its name and texts, its two prices (price in coins, quantity
 * in the second currency) and its icon, whose frameIndex is the item's id.
 */
public final class ItemInfo {

    public String name;
    public String description;
    public String category;
    public int price;
    public int quantity;
    public int count;
    public short value;
    public SpriteFrame icon = new SpriteFrame();

    static {
        CalraRel.classLoaded("nj");
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
