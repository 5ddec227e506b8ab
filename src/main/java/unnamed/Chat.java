package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The own profile ("Thông tin cá nhân"): what the server keeps of the player (40: uy and the status line), his
 * items (94), the greetings sent to him (93) and a notice (95). Its menu edits the profile: gender (uy.gender 1 or
 * 2), the relationship (uy.relationship, one of relationships); "Lưu" sends it (ServerSender.sendProfile, 41).
 */
public final class Chat extends Widget {
    /**
     * One shared instance, made on first use by getInstance.
     */
    private static Chat instance;
    /** the relationship values a profile may take, and their names */
    public static short[] relationships;
    private static String[] relationshipNames;
    /** the profile shown (null while it is asked for) and its status line */
    public uy profile;
    public String status = "";
    /** the profile of which a message is shown, if any */
    public uy activeTarget;
    private Vector items = new Vector();
    private Vector greetings = new Vector();
    private String notice;
    /** the profile was changed and may be sent */
    private boolean changed;
    /** the profile is being edited */
    private boolean editing;
    /** the default left command, and the one of the edit in progress */
    public Message3 editCommand;
    public Message3 editInProgress;
    /** the line of the profile the cursor is on, and where it starts */
    public int topLine;
    public int defaultTopLine;
    private String[] lines = new String[0];

    static {
        CalraRel.classLoaded("tj");
        // Fills the relationship tables. staticClinitSuperClone calls it again after
        // staticSuperCleaningRoutine has cleared them.
        init();
    }

    private static void init() {
        // Kept index-aligned with relationshipNames. The menu passes the index i, and redraw looks
        // names up by the stored value. Both agree only while each value equals its index, as 0..3
        // do here.
        relationships = new short[] {0, 1, 2, 3};
        relationshipNames = new String[] {"Chưa cho biết", "Độc thân", "Đang hẹn hò", "Đã lập gia đình"};
    }

    public static Chat getInstance() {
        if (instance == null) {
            instance = new Chat();
        }
        return instance;
    }

    public Chat() {
        // Kept so setEditing can return the left command to it.
        editCommand = buildEditCommand(this);
        leftCommand = editCommand;
        rightCommand = new Message3("Đóng", new EndGameTask(this));
        centerCommand = new Message3("Lời chào", new NotifyTask(this));
    }

    public static boolean canSave(Chat chat) {
        // Saving needs a change and a loaded profile; while the profile is asked for, nothing is
        // sent.
        return chat.changed && chat.profile != null;
    }

    public static void setChanged(Chat chat, boolean changed) {
        chat.changed = changed;
    }

    /** Editing on or off: the left command opens the edit menu or is the edit in progress. */
    public static void setEditing(Chat chat, boolean editing) {
        chat.editing = editing;
        // With no edit in progress, the edit command stays even while editing.
        chat.leftCommand = editing && chat.editInProgress != null ? chat.editInProgress : chat.editCommand;
    }

    public static Message3 buildEditCommand(Chat chat) {
        return new Message3("Sửa", new StartGameTask(chat));
    }

    /** The profile was changed: the view follows. */
    public static void refresh(Chat chat) {
        chat.redraw();
    }

    /** The profile is asked for anew, and the items held (94): the screen waits for it. */
    public final void refresh() {
        // A null profile makes redraw show "Đang tải.." and openEditMenu do nothing until 40
        // arrives.
        profile = null;
        items.removeAllElements();
        greetings.removeAllElements();
        notice = null;
        changed = false;
        setEditing(this, false);
        redraw();
        ServerSender.getInstance().requestOwnItems();
        va.showWaiting();
    }

    /** The edit menu. */
    public final void openEditMenu() {
        if (profile == null) {
            return;
        }
        setEditing(this, true);
        Vector menu = new Vector();
        // Gender 1 is shown as Nam and 2 as Nữ, as redraw reads them.
        menu.addElement(new Message3("Giới tính: Nam", new SetModeOneTask2(this)));
        menu.addElement(new Message3("Giới tính: Nữ", new SetModeTwoTask2(this)));
        for (int i = 0; i < relationships.length; i++) {
            menu.addElement(new Message3(relationshipNames[i], new SelectIndexTask(this, i)));
        }
        menu.addElement(new Message3("Lưu", new ConfirmTask2(this)));
        menu.addElement(new Message3("Hủy", new ResetRoundTask(this)));
        va.menu.init(menu, 0);
    }

    /** Leaves the profile. */
    public final void close() {
        setEditing(this, false);
        activeTarget = null;
        va.mainMenu.show();
    }

    /** Asks for the greetings sent to the player. */
    public final void requestGreetings() {
        // Cleared first so the full list that comes back is not added twice.
        greetings.removeAllElements(); // they come again, whole
        ServerSender.getInstance().requestGreetings();
        va.showWaiting();
    }

    /** The lines shown. */
    public final void redraw() {
        Vector texts = new Vector();
        if (profile == null) {
            texts.addElement("Đang tải..");
        } else {
            texts.addElement(profile.name);
            texts.addElement(status);
            texts.addElement("Giới tính: " + (profile.gender == 2 ? "Nữ" : profile.gender == 1 ? "Nam" : "?"));
            int k = profile.relationship;
            // A relationship with no name gives an empty line, not an error.
            texts.addElement(k >= 0 && k < relationshipNames.length ? relationshipNames[k] : "");
            if (profile.extra != null && profile.extra.length() > 0) {
                texts.addElement(profile.extra);
            }
            if (profile.text != null && profile.text.length() > 0) {
                texts.addElement(profile.text);
            }
            if (profile.timestamp != null && profile.timestamp.length() > 0) {
                texts.addElement(profile.timestamp);
            }
            if (changed) {
                texts.addElement("(chưa lưu)");
            }
        }
        if (items.size() > 0) {
            texts.addElement("Vật phẩm: " + items.size());
            for (int i = 0; i < items.size(); i++) {
                texts.addElement(" - " + ((ItemInfo) items.elementAt(i)).name);
            }
        }
        for (int i = 0; i < greetings.size(); i++) {
            texts.addElement((String) greetings.elementAt(i));
        }
        if (notice != null) {
            texts.addElement(notice);
        }
        // each line broken to the screen's width (drawn from x 8)
        Vector wrapped = new Vector();
        for (int i = 0; i < texts.size(); i++) {
            // Eight pixels of margin each side. A 240-wide screen wraps at 224.
            String[] parts = FontRenderer.instance.wrapLines((String) texts.elementAt(i), va.screenWidth - 16);
            for (int j = 0; j < parts.length; j++) {
                wrapped.addElement(parts[j]);
            }
        }
        lines = new String[wrapped.size()];
        wrapped.copyInto(lines);
        // If the new text is shorter than the line scrolled to, the view goes back to the top.
        if (topLine >= lines.length) {
            topLine = 0;
        }
    }

    /** 40: the profile and its status line. */
    public final void setProfile(uy info, String statusLine) {
        profile = info;
        status = statusLine;
        // The status line also becomes the session's title.
        GameMidlet2.session.title = statusLine;
        changed = false;
        topLine = defaultTopLine;
        setEditing(this, false);
        redraw();
        va.closeDialog();
        // Shown only when another screen is current, so an open profile is not shown again.
        if (va.currentScreen != this) {
            show();
        }
    }

    /** 94: the player's items. */
    public final void setItems(Vector list) {
        // The list itself is kept, so later changes to it show here.
        items = list;
        redraw();
    }

    /** 95: a notice with a title. */
    public final void showNotice(String text, String title, String subtitle) {
        // Kept among the lines as "title: text", and also shown as a message.
        notice = new StringBuffer(title).append(": ").append(text).toString();
        redraw();
        va.showMessage(notice);
    }

    /** 93: a greeting for everyone. */
    public final void addGreeting(String greeting) {
        greetings.addElement(greeting);
        redraw();
        va.closeDialog();
    }

    /** 93: a greeting for the players listed. */
    public final void addTargetedGreeting(int[] players, int messageId, String greeting) {
        // The greeting is added only if the own id is listed; either way the dialog closes.
        for (int i = 0; i < players.length; i++) {
            if (players[i] == GameMidlet2.session.id) {
                addGreeting(greeting);
                return;
            }
        }
        va.closeDialog();
    }

    public final void update() {
        Widget.animateSlide();
    }

    public final void handleInput() {
        if (va.keyPressed[2]) {
            // Cleared before super.handleInput so the key is not handled a second time.
            va.keyPressed[2] = false;
            topLine = topLine > 0 ? topLine - 1 : 0;
        } else if (va.keyPressed[8]) {
            va.keyPressed[8] = false;
            // Stops at the last line. With no lines, topLine stays 0.
            topLine = topLine < lines.length - 1 ? topLine + 1 : topLine;
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        va.background.drawTitle(g, "THÔNG TIN CÁ NHÂN", "", "");
        super.paint(g);
        int y = 30;
        // At least one row. Height 320, margin 30 and line height 20 give (320-40-30)/20 = 12 rows
        // from y 30.
        int rows = Math.max(1, (va.screenHeight - 40 - Widget.bottomMargin) / Widget.lineHeight);
        for (int i = topLine; i < lines.length && i < topLine + rows; i++) {
            FontRenderer.instance.drawString(g, lines[i], 8, y, 20);
            y += Widget.lineHeight;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("tj");
        init();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        relationships = null;
        relationshipNames = null;
    }
}
