/*
 * Shows one of three lists kept in categories by mode and acts on the chosen row. setItems swaps
 * in a list and stores it back under its mode. In mode 0, rows adds the scratch-card entries after
 * the list. handleInput moves the selection and scroll window, paint draws the visible rows, and
 * choose acts on the selected row: a card row opens an input dialog, a ChatItem is texted in the
 * background, and an ItemRecord opens a payment menu. staticSuperCleaningRoutine nulls categories,
 * so staticClinitSuperClone must run before setItems, nextGroup, addItem or findItem.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * GameMidlet's shop: mode 0 the top-up offers (ChatItem: title, message text, number to text), 1 the items,
 * 2 the avatars (ItemRecord, bought with gold, buyMode 1, or money, buyMode 2). count is the quantity chosen
 * (1..3) with the counter actions; categories keeps the lists by mode.
 */
public final class Painter extends BaseScreen2 {
    private static Painter instance;
    /** the lists by mode: 0 top-up offers, 1 items, 2 avatars */
    public static Vector[] categories;
    public static int mode;
    public static int buyMode;
    public static int count;
    /** -1 while the shop is closed (choosing it on the main menu asks for its lists), else 0 */
    public static int state;
    /** the title's ornaments */
    public static ImageStrip frames;

    private Vector items = new Vector();
    /** the scratch cards listed after the top-up offers */
    private final String[] cardNames = {"Thẻ Viettel", "Thẻ Mobifone", "Thẻ Vinaphone"};
    private final String[] cardCodes = {"VTT", "VMS", "VNP"};
    private int selected;
    private int scroll;

    static {
        CalraRel.classLoaded("fq");
        initStatics();
    }

    private static void initStatics() {
        categories = new Vector[] {new Vector(), new Vector(), new Vector()};
        count = 1;
        state = -1;
        ResourceLoader.loadResource("/main");
        javax.microedition.lcdui.Image image = ResourceLoader.loadImage("arrowPopup");
        ResourceLoader.clearCache();
        // frames stays null when the image cannot be loaded.
        frames = image == null ? null : new ImageStrip(image, image.getWidth(), image.getHeight());
    }

    public static Painter getInstance() {
        if (instance == null) {
            instance = new Painter();
        }
        return instance;
    }

    public Painter() {
        leftCommand = new TaskEntry("Trở về", new ShopBackAction(this));
        rightCommand = new TaskEntry("Chọn", new ReloadSessionAction(this));
        centerCommand = new TaskEntry("Web", new OpenShopAction2(this));
    }

    /** Shows the list of a mode (0 top-up, 1 items, 2 avatars). */
    public final void setItems(Vector list, int mode) {
        Painter.mode = mode;
        // A null list becomes an empty Vector, so rows and paint can call size on it.
        items = list == null ? new Vector() : list;
        // An out-of-range mode is still shown but not stored, and paint titles it as the shop.
        if (mode >= 0 && mode < categories.length) {
            categories[mode] = items;
        }
        // Selection and scroll restart at the top for every new list.
        selected = 0;
        scroll = 0;
        show();
    }

    public final void show() {
        Game.clearDialogs();
        onShow();
    }

    /** The next group (top-up, items, avatars). */
    public static void nextGroup(Painter shop) {
        // The modes cycle 0, 1, 2; from mode 2, (2 + 1) % 3 gives 0, the top-up list.
        shop.setItems(categories[(mode + 1) % 3], (mode + 1) % 3);
    }

    /** The entries: the list, and in the top-up group the scratch cards after it. */
    private int rows() {
        // With 4 offers in mode 0 this gives 7 rows, and rows 4 to 6 are the three scratch cards.
        return items.size() + (mode == 0 ? cardCodes.length : 0);
    }

    /** Back to the main menu. */
    public final void back() {
        // Setting -1 marks the shop closed, so the main menu asks for its lists again.
        state = -1;
        Game.mainMenu.onShow();
    }

    /** An item the server listed (the shop's item list, mode 1). */
    public static void addItem(short itemId, byte category, String name, int price, String description) {
        ItemRecord item = new ItemRecord();
        // frameId doubles as the item id that findItem matches on.
        item.icon.frameId = itemId;
        item.name = name;
        item.description = description;
        item.setGoldPrice(price);
        item.sortOrder = category;
        categories[1].addElement(item);
    }

    /** The item of the list whose id is itemId, null when none is. */
    public static ItemRecord findItem(int itemId, Vector list) {
        for (int i = 0; list != null && i < list.size(); i++) {
            Object o = list.elementAt(i);
            if (o instanceof ItemRecord && ((ItemRecord) o).icon.frameId == itemId) {
                return (ItemRecord) o;
            }
        }
        return null;
    }

    public static ItemRecord findItem(int itemId) {
        // The search starts at 1, skipping the top-up offers, and returns the first match from
        // items before avatars.
        for (int i = 1; i < categories.length; i++) {
            ItemRecord item = findItem(itemId, categories[i]);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** Moves the quantity by delta, between 1 and 3. */
    public static void changeCount(Painter shop, int delta) {
        count += delta;
        // The quantity is clamped; for example, count 3 plus delta 1 gives 4, which is set back to
        // 3.
        if (count < 1) {
            count = 1;
        } else if (count > 3) {
            count = 3;
        }
    }

    /** The chosen entry: a top-up offer is texted, an item or avatar asks how to pay. */
    public final void choose() {
        // A card row maps to cardCodes[selected - items.size()]; with 4 offers, row 5 is index 1.
        // The guard below then returns, because such a row is past the list.
        if (selected >= items.size() && selected < rows()) {
            BoxLayout[] fields = {new BoxLayout(), new BoxLayout()};
            GameState.getInstance().showInputDialog(fields, new String[] {"Số seri:", "Mã số thẻ:"},
                    new TaskEntry("Nạp", new jj(this, fields, cardCodes[selected - items.size()])), "NẠP THẺ",
                    cardNames[selected - items.size()]);
            GameState.getInstance().showScreen(this);
        }
        // This also returns on an empty list or a negative selection.
        if (selected < 0 || selected >= items.size()) {
            return;
        }
        Object o = items.elementAt(selected);
        if (o instanceof ChatItem) {
            ChatItem offer = (ChatItem) o;
            // The text is the offer's code, followed by a space and the player's name when a local
            // player exists.
            String code = offer.code + (GameMidlet.localPlayer == null ? "" : " " + GameMidlet.localPlayer.getName());
            Game.showStatus("Đang gửi tin nhắn..");
            GameMidlet.runInBackground(code, "sms://" + offer.number, new jg(this), new ji(this, offer));
        } else if (o instanceof ItemRecord) {
            ItemRecord item = (ItemRecord) o;
            Vector choices = new Vector();
            if (item.goldPrice > 0) {
                choices.addElement(new TaskEntry("Mua bằng " + TextConstants.goldUnitName, new jl(this, item)));
            }
            if (item.moneyPrice > 0) {
                choices.addElement(new TaskEntry("Mua bằng " + TextConstants.currencyName, new jp(this, item)));
            }
            if (choices.size() > 0) {
                // Gold wins when both prices are set, matching the order of the menu entries.
                buyMode = item.goldPrice > 0 ? 1 : 2;
                Game.menu.setItems(choices, 2);
            }
        }
    }

    private String labelOf(Object o) {
        if (o instanceof ChatItem) {
            return ((ChatItem) o).title;
        } else if (o instanceof ItemRecord) {
            ItemRecord item = (ItemRecord) o;
            // The label shows the gold price when it is positive, otherwise the money price.
            String price = item.goldPrice > 0 ? Game.formatMoney(item.goldPrice) + TextConstants.goldUnitName
                    : Game.formatMoney(item.moneyPrice) + TextConstants.currencyName;
            return item.name + "  " + price;
        }
        return String.valueOf(o);
    }

    public final void update() {
    }

    public final void handleInput() {
        if (Game.keys[2]) {
            Game.keys[2] = false;
            if (selected > 0) {
                --selected;
            }
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            if (selected < rows() - 1) {
                ++selected;
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            new ShowSessionAction(this).execute();
        }
        // The list starts one cell under a 30-pixel title band and stops 30 pixels above the
        // bottom, the same bounds paint uses.
        int top = 30 + BaseScreen2.cellHeight;
        if (Game.pointerReleased && Game.pointerY >= top && Game.pointerY < Game.screenHeight - 30) {
            // For example, with cellHeight 20 (top 50), scroll 2 and pointerY 95, the row is 2 +
            // 45 / 20 = 4.
            int row = scroll + (Game.pointerY - top) / BaseScreen2.cellHeight;
            if (row >= 0 && row < rows()) {
                // The first tap only selects a row; a second tap on the same row calls choose,
                // before selected is reassigned to that same row.
                if (row == selected) {
                    choose();
                }
                selected = row;
            }
        }
        // The scroll window follows the selection; with 5 visible rows, scroll 2 and selected 7,
        // scroll becomes 3.
        int rows = (Game.screenHeight - top - 30) / BaseScreen2.cellHeight;
        if (selected < scroll) {
            scroll = selected;
        } else if (rows > 0 && selected >= scroll + rows) {
            scroll = selected - rows + 1;
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Game.renderer.drawBackground(g);
        String[] titles = {"Nạp tiền", "Cửa hàng", "Avatar"};
        // An out-of-range mode falls back to title 1.
        Game.renderer.drawTitleBar(g, titles[mode < 0 || mode > 2 ? 1 : mode], "", "");
        int y = 30 + BaseScreen2.cellHeight;
        for (int i = scroll; i < rows() && y < Game.screenHeight - 30; i++) {
            if (i == selected) {
                Game.renderer.fillBox(g, 2, y, Game.screenWidth - 4, BaseScreen2.cellHeight);
            }
            // Rows past the list are labelled with the scratch-card names.
            String label = i < items.size() ? labelOf(items.elementAt(i)) : "Nạp bằng " + cardNames[i - items.size()];
            Fonts.normalFont.drawString(g, label, 8, y + 3, 0);
            y += BaseScreen2.cellHeight;
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fq");
        initStatics();
    }

    public static void staticSuperCleaningRoutine() {
        // Unlike initStatics, count and state become 0, not 1 and -1.
        instance = null;
        categories = null;
        mode = 0;
        buyMode = 0;
        count = 0;
        state = 0;
        frames = null;
    }
}
