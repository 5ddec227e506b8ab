package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The lists of players and guilds (va.friendList), one page at a time. Its mode says which list it shows:
 * 0 the richest, 1 the strongest (of a type), 2 friends, 3 a guild's members (name is the guild's), 4 guilds,
 * 5 the waiting room (to invite to the table).
 * Up and down choose an entry, left and right turn the page, the right soft key goes back to the screen it was
 * opened over; its Menu offers what can be done with the entry (ClanMenuAction3), and from the richest the strongest.
 */
public final class FriendList extends Widget {
    private static final String[] TITLES = {"ĐẠI GIA", "CAO THỦ", "BẠN BÈ", "THÀNH VIÊN", "BANG HỘI", "PHÒNG CHỜ"};

    public int mode;
    public Vector entries = new Vector();
    public int selected;
    public int page;
    public String name = "";
    public byte type = -1;
    public Message3 addFriendItem;
    public Message3 chatItem;
    public Message3 inviteFriendItem;
    public Message3 inviteItem;
    public Message3 refreshItem;
    public Message3 strongestItem;
    public Message3 removeItem;
    private Widget previous;
    private int scroll;

    static {
        CalraRel.classLoaded("lz");
    }

    public FriendList() {
        leftCommand = new Message3("Menu", new ClanMenuAction3(this));
        rightCommand = new Message3("Chat", new SelectClanAction(this));
        addFriendItem = new Message3("Thêm bạn", new uv(this));
        chatItem = new Message3("Chat", new SelectClanAction(this));
        inviteFriendItem = new Message3("Mời chơi", new SendInviteAction2(this));
        inviteItem = new Message3("Mời chơi", new SendInviteAction2(this));
        refreshItem = new Message3("Cập nhật", new uw(this));
        strongestItem = new Message3("Cao thủ", new StrongestListAction(this));
        removeItem = new Message3("Xóa bạn", new RemoveFriendAction2(this));
    }

    /** The lists screen of the running portal. */
    public static FriendList getInstance() {
        // Kept in va.friendList, so there is one list screen per portal.
        if (va.friendList == null) {
            va.friendList = new FriendList();
        }
        return va.friendList;
    }

    /** Opens the rankings (main menu's "Thành tích"): the richest players' first page. */
    public final void open() {
        // Not overwritten while this list is already showing, so back still returns to the screen
        // it came from.
        if (va.currentScreen != this) {
            previous = va.currentScreen;
        }
        setMode(0);
    }

    public final void clear() {
        entries = new Vector();
        selected = 0;
        scroll = 0;
    }

    /** Shows a list the server sent: its mode, its entries, its name (a guild's) and its type (the strongest's). */
    public final void setData(int listMode, Vector list, String listName, byte listType) {
        mode = listMode;
        entries = list == null ? new Vector() : list;
        name = listName == null ? "" : listName;
        // -1 keeps the earlier type, so the strongest list keeps its type from page to page.
        if (listType != -1) {
            type = listType;
        }
        // The selection is reset only when it falls past the end; turning the page keeps the row.
        if (selected >= entries.size()) {
            selected = 0;
        }
        scroll = 0;
    }

    /** Switches to another list and asks the server for its first page. */
    public final void setMode(int listMode) {
        mode = listMode;
        clear();
        requestSearchPage(0);
    }

    /** Asks the server for a page of the list shown. */
    public final void requestSearchPage(int pageNumber) {
        // Negative page numbers become 0.
        page = pageNumber < 0 ? 0 : pageNumber;
        ServerSender sender = ServerSender.getInstance();
        switch (mode) {
            case 0:
                sender.requestRichList(page);
                break;
            case 1:
                sender.requestStrongList(page, type);
                break;
            case 2:
                sender.requestFriendList();
                break;
            case 3:
                // The guild id comes from the first entry's emblem frame index; with no entries
                // nothing is sent and no waiting message is shown.
                if (entries.size() == 0) {
                    return;
                }
                sender.requestGuildMembers(((Player3) entries.elementAt(0)).guildEmblem.frameIndex, page);
                break;
            case 5:
                sender.requestWaitingRoom();
                break;
            // Mode 4 and any other unlisted mode ask for the guild list.
            default:
                sender.requestGuildList();
                break;
        }
        va.showCancelMessage("Lấy danh sách..");
    }

    /** Shows the list over screen, which the right soft key goes back to. */
    public final void showOver(Widget screen) {
        // Showing over itself would make back return to this same list.
        if (screen != this) {
            previous = screen;
        }
        show();
    }

    private String entryName(int index) {
        Object entry = entries.elementAt(index);
        if (entry instanceof Player3) {
            return ((Player3) entry).name;
        }
        if (entry instanceof MatchInfo) {
            return ((MatchInfo) entry).name;
        }
        // Other entry types are shown as String.valueOf gives them.
        return String.valueOf(entry);
    }

    private String entryNote(int index) {
        Object entry = entries.elementAt(index);
        if (entry instanceof Player3) {
            Player3 player = (Player3) entry;
            // Friends show whether they are online instead of their money.
            if (mode == 2) {
                return player.online ? "Online" : "";
            }
            return player.moneyText;
        }
        if (entry instanceof MatchInfo) {
            return String.valueOf(((MatchInfo) entry).money);
        }
        return "";
    }

    public final void update() {
    }

    public final void handleInput() {
        int rows = entries.size();
        if (va.keyPressed[2]) {
            va.keyPressed[2] = false;
            if (rows > 0) {
                selected = selected > 0 ? selected - 1 : rows - 1;
            }
        } else if (va.keyPressed[8]) {
            va.keyPressed[8] = false;
            if (rows > 0) {
                selected = selected < rows - 1 ? selected + 1 : 0;
            }
        } else if (va.keyPressed[4]) {
            va.keyPressed[4] = false;
            // The friends list has no pages, so left and right do nothing in mode 2; page 0 cannot
            // go back.
            if (page > 0 && mode != 2) {
                requestSearchPage(page - 1);
            }
        } else if (va.keyPressed[6]) {
            va.keyPressed[6] = false;
            if (mode != 2) {
                requestSearchPage(page + 1);
            }
        }
        // RIM devices act on key 13's release, others on its press; both flags are cleared so the
        // key does not fire again on the next screen.
        boolean back = va.isRimDevice ? va.keyReleased[13] : va.keyPressed[13];
        if (back) {
            va.keyReleased[13] = false;
            va.keyPressed[13] = false;
            // Opened over nothing, back goes to the main menu.
            if (previous != null) {
                previous.show();
            } else {
                va.mainMenu.show();
            }
            // Returning skips super.handleInput, so no soft key is handled after leaving.
            return;
        }
        if (va.pointerUp) {
            int top = Widget.lineHeight * 2 + 8;
            // Rows here are lineHeight tall, not lineHeight + 4 as in the shop; this must match
            // paint.
            int row = (va.pointerY - top) / Widget.lineHeight + scroll;
            // The top check is needed because a tap just above the list would divide to row 0.
            if (va.pointerY >= top && row >= 0 && row < rows) {
                selected = row;
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        // The friends list shows no page number.
        String note = mode == 2 ? "" : "Trang " + (page + 1);
        // An unknown mode gets an empty title instead of an index error.
        String title = mode >= 0 && mode < TITLES.length ? TITLES[mode] : "";
        va.background.drawTitle(g, title, mode == 3 ? name : "", note);
        int top = Widget.lineHeight * 2 + 8;
        int visible = (va.screenHeight - Widget.bottomMargin - top) / Widget.lineHeight;
        if (visible < 1) {
            visible = 1;
        }
        // Keeps the selected row inside the visible rows.
        if (selected < scroll) {
            scroll = selected;
        } else if (selected >= scroll + visible) {
            scroll = selected - visible + 1;
        }
        if (entries.size() == 0) {
            FontRenderer.instance.drawString(g, "Danh sách trống", va.screenCenterX, top + 4, 2);
        }
        for (int i = scroll; i < entries.size() && i < scroll + visible; i++) {
            int y = top + (i - scroll) * Widget.lineHeight;
            if (i == selected) {
                va.background.drawHighlight(g, 2, y, va.screenWidth - 4, Widget.lineHeight);
            }
            // Numbering starts at 1 on every page.
            FontRenderer.instance.drawString(g, (i + 1) + ". " + entryName(i), 6, y + 3, 0);
            FontRenderer.instance.drawString(g, entryNote(i), va.screenWidth - 6, y + 3, 1);
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
