/*
 * Keeps the shop's state in statics shared by the single lazily built instance and its static
 * helpers: three group vectors, the group shown (mode) and the row count. Lists come in from the
 * server through setItems and addItem, and each change goes through setCurrent. setCurrent
 * recounts the rows, clamps the selection and swaps the right soft key between choose and reload.
 * handleInput moves the selection or the group, paint slides the scroll window to keep the
 * selection in view, and choose acts on the selected row by its group and index range.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

/**
 * The shop (main menu's "Cửa hàng"). Its three groups: 0 top-up (the server's SMS offers (ux), the scratch cards,
 * the web shop), 1 items, 2 avatars; mode is the group shown. activeId is -1 until the lists were asked for.
 * Left soft key: the next group; fire: choose (send the SMS, ask a card's numbers, open the web shop, or buy with
 * coins or with gold); right soft key: back to the main menu.
 */
public final class DialogManager extends Widget {
    /**
     * Indexed by mode, so it has one title per vector in itemGroups.
     */
    private static final String[] GROUP_NAMES = {"NẠP TIỀN", "VẬT PHẨM", "AVATAR"};
    /**
     * Parallel to CARD_CODES: the same index names the card on screen and gives the code sent with
     * it.
     */
    private static final String[] CARD_NAMES = {"Thẻ Viettel", "Thẻ Mobifone", "Thẻ Vinaphone"};
    private static final String[] CARD_CODES = {"VTT", "VMS", "VNP"};

    private static DialogManager instance;
    /**
     * Group 0 holds ux entries and groups 1 and 2 hold ItemInfo entries, as choose, entryName and
     * paint cast them. It is null after staticSuperCleaningRoutine until init runs again.
     */
    public static Vector[] itemGroups;
    public static int mode;
    /**
     * -1 is set by init and forgetLists, and requestLists sets it to 0.
     */
    public static int activeId;
    /** Entries of the group shown. */
    public static int count;
    public static SpriteSheet arrowStrip;

    /**
     * An index into the rows of the group shown. setCurrent can leave it at -1 when the group is
     * empty.
     */
    private int selected;
    /**
     * The first row painted, moved only by paint.
     */
    private int scroll;
    private final Message3 chooseCommand;
    private final Message3 reloadCommand;

    static {
        CalraRel.classLoaded("qo");
        init();
    }

    /**
     * Runs at class load and again from staticClinitSuperClone, putting every static back to its
     * starting value.
     */
    private static void init() {
        itemGroups = new Vector[]{new Vector(), new Vector(), new Vector()};
        mode = 0;
        activeId = -1;
        count = 0;
        // Opening and closing bracket the single image load from the "/main" pack.
        ResourceLoader2.open("/main");
        Image arrow = ResourceLoader2.loadImage("arrowPopup");
        ResourceLoader2.close();
        if (arrow == null) {
            // an arrow drawn here when the pack has none
            arrow = Image.createImage(9, 9);
            Graphics g = arrow.getGraphics();
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, 9, 9);
            g.setColor(0x8C5A1E);
            g.fillTriangle(4, 1, 0, 7, 8, 7);
        }
        // Treats the image as 9×9 frames, and paint uses frame 0.
        arrowStrip = new SpriteSheet(arrow, 9, 9);
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * The right soft key starts as "Chọn"; setCurrent swaps it for "Tải lại" whenever the group
     * shown has no rows.
     */
    private DialogManager() {
        leftCommand = new Message3("Mục khác", new ScreenTickAction(this));
        chooseCommand = new Message3("Chọn", new ScreenFlushAction(this));
        reloadCommand = new Message3("Tải lại", new RetryListener(this));
        rightCommand = chooseCommand;
        centerCommand = new Message3("Đóng", new ExitListener(this));
    }

    /** The list of a group, as the server sent it. */
    public final void setItems(Vector items, int group) {
        // An out-of-range group number is ignored, so itemGroups keeps its three entries.
        if (group < 0 || group >= itemGroups.length) {
            return;
        }
        // A null list becomes an empty vector, so size() and elementAt() calls elsewhere need no
        // null check.
        itemGroups[group] = items == null ? new Vector() : items;
        // Only the group shown is recounted now; the others are counted when nextGroup brings them
        // up.
        if (group == mode) {
            setCurrent(this, selected);
        }
    }

    public final void show() {
        // Recounts first, because the lists may have changed while the shop was hidden.
        setCurrent(this, selected);
        super.show();
    }

    /** Forgets the lists (the connection was lost): they are asked for again next time. */
    public final void forgetLists() {
        activeId = -1;
        for (int i = 0; i < itemGroups.length; i++) {
            itemGroups[i] = new Vector();
        }
        // The right soft key is left as it was; the next setCurrent call fixes it.
        selected = 0;
        count = 0;
    }

    /** Asks the server for the lists again. */
    public final void requestLists() {
        // Three requests are sent at once; the replies come back through setItems one group at a
        // time.
        ServerSender.getInstance().requestTopUpOffers();
        ServerSender.getInstance().requestAvatarShop();
        ServerSender.getInstance().requestItemShop();
        activeId = 0;
        va.showWaiting();
    }

    private int smsCount() {
        return itemGroups[0].size();
    }

    /** Acts on the chosen entry. */
    public final void choose() {
        // Also covers selected being -1 in an empty group.
        if (selected < 0 || selected >= count) {
            return;
        }
        if (mode == 0) {
            // Rows of group 0, for example with 2 SMS offers: 0–1 are SMS, 2–4 are cards (card =
            // selected − 2) and 5 is the web shop.
            int sms = smsCount();
            if (selected < sms) {
                ux offer = (ux) itemGroups[0].elementAt(selected);
                // The SMS body is the offer's prefix followed by the player's name, upper-cased
                // with String.toUpperCase rather than FontRenderer.toUpperCase.
                String text = new StringBuffer().append(offer.smsPrefix).append(GameMidlet2.session.getName()).toString().toUpperCase();
                va.showCancelMessage("Đang gửi tin nhắn..");
                GameMidlet2.startTask(text, "sms://" + offer.smsNumber, new TopUpSuccessAction(this), new SendSmsFailAction(this, offer));
            } else if (selected < sms + CARD_CODES.length) {
                int card = selected - sms;
                Button[] fields = new Button[2];
                // Both fields get input type 1, and only the second is capped at 20 characters.
                for (int i = 0; i < 2; i++) {
                    fields[i] = new Button();
                    fields[i].setInputType(1);
                }
                fields[1].setMaxLength(20);
                // The submit action keeps the fields and the card's code, so it can read what the
                // player typed.
                PopupMenuScreen.getInstance().setupButtons(fields, new String[]{"Số seri:", "Mã số thẻ:"},
                        new Message3("Nạp", new SubmitCardAction(this, fields, CARD_CODES[card])),
                        "NẠP THẺ", CARD_NAMES[card]);
                PopupMenuScreen.getInstance().showOver(this);
            } else {
                new ShopLinkAction(this).execute();
            }
            return;
        }
        // Only groups 1 and 2 reach here, and their entries are ItemInfo.
        ItemInfo item = (ItemInfo) itemGroups[mode].elementAt(selected);
        Vector choices = new Vector();
        choices.addElement(new Message3("Mua bằng " + Config.coinName, new us(this, item)));
        choices.addElement(new Message3("Mua bằng " + Config.goldName, new BuyItemConfirmAction(this, item)));
        va.menu.init(choices, 0);
    }

    /** Shows the next group. */
    public static void nextGroup(DialogManager shop) {
        // Cycles 0 → 1 → 2 → 0 and goes back to the top of the new group.
        mode = (mode + 1) % itemGroups.length;
        shop.selected = 0;
        shop.scroll = 0;
        setCurrent(shop, 0);
    }

    /** Chooses entry index of the group shown (-1: none). */
    public static void setCurrent(DialogManager shop, int index) {
        // Group 0 also gets one row per card and one for the web shop, so its count is never below
        // 4 and the reload key only appears in groups 1 and 2.
        count = itemGroups[mode].size();
        if (mode == 0) {
            count += CARD_CODES.length + 1;
        }
        // Clamps from above only. For example, count 4 with index 7 gives 3, and count 0 gives -1.
        if (index >= count) {
            index = count - 1;
        }
        shop.selected = index;
        shop.rightCommand = count == 0 ? shop.reloadCommand : shop.chooseCommand;
    }

    /** Leaves the shop as it was opened: the first group, nothing chosen. */
    public static void resetView(DialogManager shop) {
        // count is not recomputed here; it stays as it was until the next setCurrent.
        mode = 0;
        shop.selected = 0;
        shop.scroll = 0;
    }

    /**
     * A linear search matching the id against each item's icon frame index; a null group or no
     * match gives null.
     */
    public static ItemInfo findItem(short id, Vector group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.size(); i++) {
            ItemInfo item = (ItemInfo) group.elementAt(i);
            if (item.icon.frameIndex == id) {
                return item;
            }
        }
        return null;
    }

    /** An item or avatar the server offers by itself: type 1 an item, else an avatar; an entry with its id is updated. */
    public static void addItem(short id, byte type, String name, int price, String description) {
        // Type 1 goes to the items group, and any other type goes to avatars.
        Vector group = itemGroups[type == 1 ? 1 : 2];
        ItemInfo item = findItem(id, group);
        if (item == null) {
            item = new ItemInfo();
            // The id is kept as the icon frame index, which findItem matches, so a repeat id
            // updates the same entry instead of adding a second one.
            item.icon.frameIndex = id;
            item.icon.version = 1;
            group.addElement(item);
        }
        item.name = name;
        item.setPrice(price);
        item.description = description;
        // The instance may not exist yet; when it does, the recount makes the new entry reachable.
        if (instance != null) {
            setCurrent(instance, instance.selected);
        }
    }

    /**
     * Uses the same index ranges as choose for group 0.
     */
    private String entryName(int index) {
        if (mode == 0) {
            int sms = smsCount();
            if (index < sms) {
                return ((ux) itemGroups[0].elementAt(index)).name;
            }
            if (index < sms + CARD_NAMES.length) {
                return "Nạp bằng " + CARD_NAMES[index - sms];
            }
            return "Nạp qua web";
        }
        return ((ItemInfo) itemGroups[mode].elementAt(index)).name;
    }

    public final void update() {
    }

    public final void handleInput() {
        // Up and down wrap around. With count 5, up from row 0 goes to row 4.
        if (va.keyPressed[2]) {
            va.keyPressed[2] = false;
            if (count > 0) {
                setCurrent(this, selected > 0 ? selected - 1 : count - 1);
            }
        } else if (va.keyPressed[8]) {
            va.keyPressed[8] = false;
            if (count > 0) {
                setCurrent(this, selected < count - 1 ? selected + 1 : 0);
            }
        } else if (va.keyPressed[6]) {
            va.keyPressed[6] = false;
            nextGroup(this);
        } else if (va.keyPressed[4]) {
            // Three groups, so two steps forward are one step back, for example 0 → 1 → 2.
            va.keyPressed[4] = false;
            nextGroup(this);
            nextGroup(this);
        }
        if (va.pointerUp) {
            // Uses the same top and row height as paint. With lineHeight 12, top is 32 and rows
            // are 16 high, so pointerY 70 gives (70 − 32) / 16 = 2 plus scroll. The pointerY ≥ top
            // test is needed because division rounds toward zero, so a tap just above top would
            // otherwise give row 0.
            int top = Widget.lineHeight * 2 + 8;
            int row = (va.pointerY - top) / (Widget.lineHeight + 4) + scroll;
            if (va.pointerY >= top && row >= 0 && row < count) {
                setCurrent(this, row);
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        // Shows a balance of 0 when there is no session.
        String balance = va.formatNumber(GameMidlet2.session == null ? 0 : GameMidlet2.session.money) + " " + Config.coinName;
        va.background.drawTitle(g, GROUP_NAMES[mode], balance, (mode + 1) + "/" + GROUP_NAMES.length);
        int titleWidth = FontRenderer.shadowFont.stringWidth(GROUP_NAMES[mode]);
        // Arrows are drawn 8 px beyond each side of the title, rotated to point left and right.
        arrowStrip.drawFrame(0, va.screenCenterX - titleWidth / 2 - 8, 8, Sprite.TRANS_ROT270, Graphics.HCENTER | Graphics.VCENTER, g);
        arrowStrip.drawFrame(0, va.screenCenterX + titleWidth / 2 + 8, 8, Sprite.TRANS_ROT90, Graphics.HCENTER | Graphics.VCENTER, g);
        int rowHeight = Widget.lineHeight + 4;
        int top = Widget.lineHeight * 2 + 8;
        // Leaves a line under the list for the description text.
        int bottom = va.screenHeight - Widget.bottomMargin - Widget.lineHeight - 4;
        int visible = (bottom - top) / rowHeight;
        // At least one row is always drawn, even on a very short screen.
        if (visible < 1) {
            visible = 1;
        }
        // Slides the window so the selection stays in view. With 5 visible rows, scroll 0 and
        // selected 7, scroll becomes 3. A selection of -1 gives scroll 0.
        if (selected < scroll) {
            scroll = selected < 0 ? 0 : selected;
        } else if (selected >= scroll + visible) {
            scroll = selected - visible + 1;
        }
        if (count == 0) {
            FontRenderer.instance.drawString(g, "Chưa có danh sách", va.screenCenterX, top + 4, 2);
        }
        for (int i = scroll; i < count && i < scroll + visible; i++) {
            int y = top + (i - scroll) * rowHeight;
            if (i == selected) {
                va.background.drawHighlight(g, 2, y, va.screenWidth - 4, rowHeight);
            }
            int textX = 6;
            if (mode != 0) {
                ItemInfo item = (ItemInfo) itemGroups[mode].elementAt(i);
                // The icon can still be missing; the text then starts at x 6 instead of after it.
                Image icon = PendingQueue.getInstance().getImage(item.icon);
                if (icon != null) {
                    g.drawImage(icon, 4, y + rowHeight / 2, Graphics.LEFT | Graphics.VCENTER);
                    textX = 8 + icon.getWidth();
                }
                FontRenderer.numberFont.drawString(g, va.formatNumber(item.price), va.screenWidth - 6, y + 3, 1);
            }
            FontRenderer.instance.drawString(g, entryName(i), textX, y + 3, 0);
        }
        if (mode != 0 && selected >= 0 && selected < count) {
            ItemInfo item = (ItemInfo) itemGroups[mode].elementAt(selected);
            StringBuffer line = new StringBuffer().append(va.formatNumber(item.price)).append(' ').append(Config.coinName);
            // The gold price is shown only when it is positive, and the description only when it
            // is non-empty.
            if (item.goldPrice > 0) {
                line.append(" / ").append(item.goldPrice).append(' ').append(Config.goldName);
            }
            if (item.description != null && !item.description.equals("")) {
                line.append(": ").append(item.description);
            }
            FontRenderer.smallFont.drawString(g, line.toString(), 4, bottom + 2, 0);
        }
        super.paint(g);
    }

    /**
     * Runs the class-load steps again, restoring the statics that staticSuperCleaningRoutine
     * cleared.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qo");
        init();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        itemGroups = null;
        mode = 0;
        activeId = 0;
        count = 0;
        arrowStrip = null;
    }
}
