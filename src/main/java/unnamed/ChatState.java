/*
 * Keeps one shared list screen whose entries come from the server. A mode change clears the state
 * and asks Bank for page 0, and the reply comes back through setContent, which replaces the
 * entries and keeps the selection in range. handleInput moves the selection with wrap-around,
 * turns pages by asking for another page, and maps a tap to a row using the same top offset and
 * scroll as paint. paint settles scroll so the selected row is drawn, so a tap uses the scroll of
 * the last frame drawn. back returns to the screen stored by refresh or enter, or to the main menu
 * when none was stored.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The lists of players and clans (Game.listScreen), a page at a time. mode says which list it shows: 0 the richest,
 * 1 the strongest of a kind (listKind), 2 the friends, 3 a clan's entries or a search's result (listName: the
 * clan's name or the text searched), 4 the clans (MemberInfo). Up and down choose an entry, left and right turn
 * the page, the back key returns to the screen it was opened over; "Chat" (SelectMemberAction) opens a chat with
 * the chosen player, "Menu" (GuildMemberMenu) offers what can be done with the entry.
 */
public final class ChatState extends BaseScreen2 {
    /**
     * Indexed by mode; paint shows an empty title for a mode outside 0 to 4.
     */
    private static final String[] TITLES = {"\u0110\u1ea0I GIA", "CAO TH\u1ee6", "B\u1ea0N B\u00c8", "TH\u00c0NH VI\u00caN", "BANG H\u1ed8I"};
    /**
     * Created on first use by getInstance and dropped by staticSuperCleaningRoutine.
     */
    private static ChatState instance;

    public int mode;
    public Vector entries = new Vector();
    public int selected;
    public int page;
    public String listName = "";
    public byte listKind = -1;
    public TaskEntry addFriendItem;
    public TaskEntry chatItem;
    public TaskEntry inviteFriendItem;
    public TaskEntry inviteItem;
    public TaskEntry refreshItem;
    public TaskEntry removeItem;
    /**
     * The screen back returns to; null sends back to the main menu.
     */
    private BaseScreen2 previous;
    /**
     * Index of the first row drawn, kept by paint so the selected row stays visible.
     */
    private int scroll;

    static {
        CalraRel.classLoaded("bf");
    }

    public static ChatState getInstance() {
        if (instance == null) {
            instance = new ChatState();
        }
        return instance;
    }

    public ChatState() {
        this.leftCommand = new TaskEntry("Menu", new GuildMemberMenu(this));
        this.rightCommand = new TaskEntry("Chat", new SelectMemberAction(this));
        this.addFriendItem = new TaskEntry("Th\u00eam b\u1ea1n", new AddFriendCommand(this));
        this.chatItem = new TaskEntry("Chat", new SelectMemberAction(this));
        this.inviteFriendItem = new TaskEntry("M\u1eddi ch\u01a1i", new is(this));
        this.inviteItem = new TaskEntry("M\u1eddi ch\u01a1i", new is(this));
        this.refreshItem = new TaskEntry("C\u1eadp nh\u1eadt", new RoomListCommand(this));
        this.removeItem = new TaskEntry("X\u00f3a b\u1ea1n", new RemoveFriendAction(this));
    }

    /** The main menu's rankings: asks for the first page of the richest players. */
    public final void refresh() {
        // Stored only when another screen is current, so a refresh made from the list itself does
        // not make back return to the list.
        if (Game.currentScreen != this) {
            this.previous = Game.currentScreen;
        }
        this.setMode(0);
    }

    public final void reset() {
        this.entries = new Vector();
        this.page = 0;
        this.selected = 0;
        this.scroll = 0;
        this.listName = "";
    }

    /** Shows a list the server sent: its mode, its entries, its name and its kind (-1: unchanged). */
    public final void setContent(int listMode, Vector list, String listName, byte listKind) {
        this.mode = listMode;
        this.entries = list == null ? new Vector() : list;
        this.listName = listName == null ? "" : listName;
        if (listKind != -1) {
            this.listKind = listKind;
        }
        // A shorter new list moves the selection to the first entry: with 7 selected and 5
        // entries, it becomes 0.
        if (this.selected >= this.entries.size()) {
            this.selected = 0;
        }
        this.scroll = 0;
    }

    public final void setMode(int listMode) {
        this.mode = listMode;
        this.reset();
        this.requestPage(0);
    }

    /** Asks the server for a page of the list shown. */
    public final void requestPage(int pageNumber) {
        // A negative page is asked for as page 0.
        this.page = pageNumber < 0 ? 0 : pageNumber;
        Bank bank = Bank.getInstance();
        switch (this.mode) {
            case 0:
                bank.requestRichest(this.page);
                break;
            case 1:
                bank.requestStrongest(this.page, this.listKind);
                break;
            case 2:
                // The friend list takes no page, so handleInput turns no pages in mode 2 and paint
                // shows no page number.
                bank.requestFriendList();
                break;
            case 3:
                // The clan page is asked for by the clan icon frame of the first entry, so with no
                // entries nothing is sent and no status is shown.
                if (this.entries.size() == 0) {
                    return;
                }
                bank.sendClanRequest(((Player2) this.entries.elementAt(0)).clanIcon.frameId, this.page);
                break;
            default:
                bank.requestClans();
                break;
        }
        Game.showStatus("L\u1ea5y danh s\u00e1ch..");
    }

    /** Shows the list over the given screen, which the back key returns to. */
    public final void enter(BaseScreen2 from) {
        // Re-entering from the list itself keeps the earlier screen to return to.
        if (from != this) {
            this.previous = from;
        }
        this.onShow();
    }

    public final void back() {
        if (this.previous != null) {
            this.previous.onShow();
        } else {
            Game.mainMenu.onShow();
        }
    }

    private String entryName(int index) {
        Object entry = this.entries.elementAt(index);
        if (entry instanceof Player2) {
            return ((Player2) entry).getName();
        }
        if (entry instanceof MemberInfo) {
            return ((MemberInfo) entry).name;
        }
        return String.valueOf(entry);
    }

    private String entryNote(int index) {
        Object entry = this.entries.elementAt(index);
        if (entry instanceof Player2) {
            // Friends show no amount; other players show their score as money.
            return this.mode == 2 ? "" : Game.formatMoney(((Player2) entry).score);
        }
        if (entry instanceof MemberInfo) {
            return String.valueOf(((MemberInfo) entry).memberCount);
        }
        return "";
    }

    public final void update() {
    }

    public final void handleInput() {
        int rows = this.entries.size();
        if (Game.keys[2]) {
            Game.keys[2] = false;
            if (rows > 0) {
                // Up wraps from the first row to the last: at 0 with 5 rows it goes to 4.
                this.selected = this.selected > 0 ? this.selected - 1 : rows - 1;
            }
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            if (rows > 0) {
                this.selected = this.selected < rows - 1 ? this.selected + 1 : 0;
            }
        } else if (Game.keys[4]) {
            Game.keys[4] = false;
            if (this.page > 0 && this.mode != 2) {
                this.requestPage(this.page - 1);
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            if (this.mode != 2) {
                this.requestPage(this.page + 1);
            }
        }
        // The back key is read from the released keys or the pressed keys as Game.useKeyRelease
        // says; both flags are cleared so it is handled once.
        boolean backKey = Game.useKeyRelease ? Game.keysReleased[13] : Game.keys[13];
        if (backKey) {
            Game.keysReleased[13] = false;
            Game.keys[13] = false;
            this.back();
            return;
        }
        if (Game.pointerReleased) {
            // Same top as paint: with a cellHeight of 20, top is 48 and a tap at y 90 picks row
            // (90 - 48) / 20 = 2 plus scroll.
            int top = BaseScreen2.cellHeight * 2 + 8;
            int row = (Game.pointerY - top) / BaseScreen2.cellHeight + this.scroll;
            // The y check is needed because the division truncates toward zero: a tap at y 40
            // would give row 0.
            if (Game.pointerY >= top && row >= 0 && row < rows) {
                this.selected = row;
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String note = this.mode == 2 ? "" : "Trang " + (this.page + 1);
        String title = this.mode >= 0 && this.mode < TITLES.length ? TITLES[this.mode] : "";
        Game.renderer.drawTitleBar(g, title, this.mode == 3 ? this.listName : "", note);
        int lineHeight = BaseScreen2.cellHeight;
        int top = lineHeight * 2 + 8;
        // Rows that fit between the top and the soft key bar, at least one.
        int visible = (Game.screenHeight - BaseScreen2.buttonHeight - top) / lineHeight;
        if (visible < 1) {
            visible = 1;
        }
        // With 5 visible rows, scroll 0 and row 7 selected, scroll becomes 3 so rows 3 to 7 are
        // drawn.
        if (this.selected < this.scroll) {
            this.scroll = this.selected;
        } else if (this.selected >= this.scroll + visible) {
            this.scroll = this.selected - visible + 1;
        }
        if (this.entries.size() == 0) {
            Fonts.normalFont.drawString(g, "Danh s\u00e1ch tr\u1ed1ng", Game.centerX, top + 4, 2);
        }
        for (int i = this.scroll; i < this.entries.size() && i < this.scroll + visible; ++i) {
            int y = top + (i - this.scroll) * lineHeight;
            if (i == this.selected) {
                Game.renderer.fillBox(g, 2, y, Game.screenWidth - 4, lineHeight);
            }
            Fonts.normalFont.drawString(g, (i + 1) + ". " + this.entryName(i), 6, y + 3, 0);
            Fonts.normalFont.drawString(g, this.entryNote(i), Game.screenWidth - 6, y + 3, 1);
        }
        Game.renderer.drawSoftKeys(g, this.leftCommand, this.rightCommand, this.centerCommand);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bf");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
