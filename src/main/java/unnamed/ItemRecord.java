package unnamed;

import calrarel.CalraRel;

// An item entry with its gold and money prices and their display texts.
public final class ItemRecord {
    public String name;
    public String description;
    public String iconPath;
    public int quantity;
    public String goldPriceText;
    public String moneyPriceText;
    public boolean selected = false;
    public DrawableImage icon = new DrawableImage();
    public int sortOrder;
    public int goldPrice;
    public int moneyPrice;
    /** The item's text (what it does), under its name and group (description). */
    public String text;
    /** The second count the item list sends after quantity (program 2 ItemInfo.value). */
    public int copies;

    static {
        CalraRel.classLoaded("co");
    }

    /**
     * Sets the gold price and rebuilds its display text. Use this instead of writing goldPrice
     * directly so the two stay in step.
     */
    public final void setGoldPrice(int value) {
        goldPrice = value;
        goldPriceText = Game.formatMoney(value) + TextConstants.goldUnitName;
    }

    /**
     * Keeps the money price and its text in step the same way, with the currency name appended.
     */
    public final void setMoneyPrice(int value) {
        moneyPrice = value;
        moneyPriceText = Game.formatMoney(value) + TextConstants.currencyName;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("co");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
