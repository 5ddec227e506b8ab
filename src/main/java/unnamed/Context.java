package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The player's profile (as program 2's Chat): the profile the server sent (profile: name, relationship,
 * description, owner, gender), its status line, the player's items and the greetings sent to him.
 * Its edit menu (display) changes gender (SetModeOneTask / SetModeTwoTask) and relationship (SelectItemTask),
 * saves (ConfirmTask, then Bank.saveProfile(state)) or drops the edit (ResetStateTask).
 */
public final class Context extends BaseScreen2 {
    private static Context instance;
    /** the relationship values a profile may take, and their names */
    public static int[] relationships;
    private static String[] relationshipNames;

    /** the profile shown, null while it is asked for */
    public RoomRecord profile;
    public String status = "";
    /** the edit in progress */
    public ContextState state = new ContextState();
    /** the edit was changed and may be saved / the edit menu is on */
    private boolean edited;
    /** the profile was asked for by the page (reload), which waits for it */
    private boolean asked;
    private boolean editing;
    /** the left command: the edit menu, or the edit in progress */
    public TaskEntry defaultAction;
    public TaskEntry pendingAction;
    /** the line the view starts at, and where it starts when the profile comes */
    public int scroll;
    public int savedScroll;
    private Vector items = new Vector();
    private Vector greetings = new Vector();
    private String notice;
    private String[] lines = new String[0];

    static {
        CalraRel.classLoaded("ih");
        init();
    }

    private static void init() {
        // Each value equals its index, so a relationship indexes relationshipNames directly, as
        // redraw does.
        relationships = new int[] {0, 1, 2, 3};
        relationshipNames = new String[] {"Chưa cho biết", "Độc thân", "Đang hẹn hò", "Đã lập gia đình"};
    }

    public static Context getInstance() {
        if (instance == null) {
            instance = new Context();
        }
        return instance;
    }

    public Context() {
        defaultAction = createDefaultAction(this);
        leftCommand = defaultAction;
        rightCommand = new TaskEntry("Lời chào", new ResetTask(this));
        centerCommand = new TaskEntry("Đóng", new FlushTask(this));
    }

    public static boolean isEdited(Context context) {
        // Nothing counts as edited while no profile is loaded.
        return context.edited && context.profile != null;
    }

    public static void setEdited(Context context, boolean changed) {
        context.edited = changed;
    }

    /** Editing on or off: the left command opens the edit menu or is the edit in progress. */
    public static void setEditing(Context context, boolean editing) {
        context.editing = editing;
        // With no pendingAction, editing still shows the edit menu command.
        context.leftCommand = editing && context.pendingAction != null ? context.pendingAction : context.defaultAction;
    }

    public static TaskEntry createDefaultAction(Context context) {
        return new TaskEntry("Sửa", new DisplayTask(context));
    }

    /** The edit was changed: the view follows. */
    public static void refreshView(Context context) {
        context.redraw();
    }

    /** The profile is asked for anew: the screen waits for it. */
    public final void reload() {
        // Everything is dropped and asked is set, so setProfile closes the wait status and shows
        // the page.
        profile = null;
        items.removeAllElements();
        greetings.removeAllElements();
        notice = null;
        edited = false;
        asked = true;
        setEditing(this, false);
        redraw();
        Game.showStatus("Xin chờ");
    }

    /** The edit menu. */
    public final void display() {
        // There is no edit menu while the profile is loading.
        if (profile == null) {
            return;
        }
        setEditing(this, true);
        Vector menu = new Vector();
        menu.addElement(new TaskEntry("Giới tính: Nam", new SetModeOneTask(this)));
        menu.addElement(new TaskEntry("Giới tính: Nữ", new SetModeTwoTask(this)));
        // SelectItemTask gets the index, which is also the value in relationships.
        for (int i = 0; i < relationships.length; i++) {
            menu.addElement(new TaskEntry(relationshipNames[i], new SelectItemTask(this, i)));
        }
        menu.addElement(new TaskEntry("Vật phẩm", new v(this)));
        menu.addElement(new TaskEntry("Lưu", new ConfirmTask(this)));
        menu.addElement(new TaskEntry("Hủy", new ResetStateTask(this)));
        Game.menu.setItems(menu, 0);
    }

    /** Leaves the profile. */
    public final void leave() {
        setEditing(this, false);
        Game.mainMenu.onShow();
    }

    /** Asks for the greetings sent to the player. */
    public final void requestGreetings() {
        // Request 93 has no body; the replies arrive in addGreeting or addGreetingFor.
        Bank.getInstance().send((byte) 93, null);
        Game.showStatus("Xin chờ");
    }

    /** Shows the profile again. */
    public final void refresh() {
        redraw();
        onShow();
    }

    private void redraw() {
        Vector v = new Vector();
        if (profile == null) {
            v.addElement("Đang tải..");
        } else {
            v.addElement(profile.name == null ? "" : profile.name);
            v.addElement(status);
            // The edit's values are shown only while edited, and the profile's otherwise. Gender 1
            // and 2 have names; other values show "?".
            int gender = edited ? state.gender : profile.gender;
            v.addElement("Giới tính: " + (gender == 2 ? "Nữ" : gender == 1 ? "Nam" : "?"));
            int k = edited ? state.relationship : profile.relationship;
            // A relationship out of range shows an empty line.
            v.addElement(k >= 0 && k < relationshipNames.length ? relationshipNames[k] : "");
            if (profile.description != null && profile.description.length() > 0) {
                v.addElement(profile.description);
            }
            if (profile.owner != null && profile.owner.length() > 0) {
                v.addElement(profile.owner);
            }
            if (edited) {
                v.addElement("(chưa lưu)");
            }
        }
        if (items.size() > 0) {
            v.addElement("Vật phẩm: " + items.size());
            for (int i = 0; i < items.size(); i++) {
                Object o = items.elementAt(i);
                // Entries that are not ItemRecord are shown by String.valueOf.
                v.addElement(" - " + (o instanceof ItemRecord ? ((ItemRecord) o).name : String.valueOf(o)));
            }
        }
        for (int i = 0; i < greetings.size(); i++) {
            v.addElement((String) greetings.elementAt(i));
        }
        if (notice != null) {
            v.addElement(notice);
        }
        lines = new String[v.size()];
        v.copyInto(lines);
        // If the text shrank past the view, the view goes back to the top. For example, scroll 12
        // with 10 lines gives 0.
        if (scroll >= lines.length) {
            scroll = 0;
        }
    }

    /** 40: the profile and its status line. */
    public final void setProfile(RoomRecord record, String statusLine) {
        profile = record;
        // A null status line shows as empty.
        status = statusLine == null ? "" : statusLine;
        // The edit starts from the profile's values, or 0 for a null profile.
        state.relationship = record == null ? 0 : record.relationship;
        state.gender = record == null ? 0 : record.gender;
        edited = false;
        scroll = savedScroll;
        setEditing(this, false);
        redraw();
        if (!asked) {
            return; // not waited for (the shop asks for it too): kept for the page
        }
        asked = false;
        // This happens only when the page asked: the wait closes, and the page is shown unless it
        // already is.
        Game.closeDialog();
        if (Game.currentScreen != this) {
            onShow();
        }
    }

    /** 94: the player's items. */
    public final void setItems(Vector list) {
        // A null list becomes empty. The given Vector is kept itself, not copied.
        items = list == null ? new Vector() : list;
        redraw();
    }

    /** 95: a notice with a title. */
    public final void showNotice(String text, String title, String from) {
        // The notice replaces any earlier one and stays in the view until the next reload.
        notice = title + ": " + text;
        redraw();
        Game.showMessage(notice);
    }

    /** 93: a greeting for everyone. */
    public final void addGreeting(String greeting) {
        greetings.addElement(greeting);
        redraw();
        Game.closeDialog();
    }

    /** 93: a greeting for the players listed. */
    public final void addGreetingFor(int[] players, int id, String greeting) {
        // The greeting is kept only if the local player is listed; otherwise the dialog just
        // closes.
        for (int i = 0; i < players.length; i++) {
            if (GameMidlet.localPlayer != null && players[i] == GameMidlet.localPlayer.id) {
                addGreeting(greeting);
                return;
            }
        }
        Game.closeDialog();
    }

    public final void update() {
    }

    public final void handleInput() {
        if (Game.keys[2]) {
            Game.keys[2] = false;
            scroll = scroll > 0 ? scroll - 1 : 0;
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            scroll = scroll < lines.length - 1 ? scroll + 1 : scroll;
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Game.renderer.drawBackground(g); // the page clears what was drawn before
        super.paint(g);
        Fonts.normalFont.drawString(g, "THÔNG TIN CÁ NHÂN", Game.centerX, 6, 2);
        int y = 30;
        // For example, a 320-high screen with 20-high cells gives (320 - 40 - 20) / 20 = 13 rows,
        // and never fewer than 1.
        int rows = Math.max(1, (Game.screenHeight - 40 - BaseScreen2.cellHeight) / BaseScreen2.cellHeight);
        for (int i = scroll; i < lines.length && i < scroll + rows; i++) {
            Fonts.normalFont.drawString(g, lines[i], 8, y, 0);
            y += BaseScreen2.cellHeight;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ih");
        init();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        relationships = null;
        relationshipNames = null;
    }
}
