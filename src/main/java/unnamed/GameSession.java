package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The tables of a room (71: the room and an ItemEntry per table: number is the table's number, players how many sit
 * at it, seats how many may, locked that it has a password, playing that a game runs, stake its stake). "Vào" enters
 * the chosen table (TableEnterAction; the password of a locked one: SendChallengeAction), "Menu" is TableMenu (find a
 * table, refresh the list, go to a table by number: SetBetAction), "Đóng" leaves the room (ReleaseSeatAction).
 */
public final class GameSession extends BaseScreen2 {
    /**
     * There is one shared list. staticSuperCleaningRoutine drops it, so the next getInstance
     * starts empty with the cursor at 0.
     */
    private static GameSession instance;
    /** the kind of table of the chosen game: 0 two players, 1 four, 2 five */
    public int mode;
    /** the room the list belongs to */
    public byte roomId;
    /** the number of the table to enter */
    public int tableId;
    /** 0 the list is asked for, 1 shown */
    public int state;
    private Vector tables = new Vector();
    private int selectedIndex;
    private int top;

    static {
        CalraRel.classLoaded("ci");
    }

    public static GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    public GameSession() {
        leftCommand = new TaskEntry("Menu", new TableMenu(this));
        rightCommand = new TaskEntry("Vào", new TableEnterAction(this));
        centerCommand = new TaskEntry("Đóng", new ReleaseSeatAction(this));
    }

    /** The tables of the room, by number. */
    public final void setList(Vector items) {
        // The given Vector is kept and sorted in place, so the caller's Vector is reordered as
        // well.
        tables = items;
        // This is an exchange sort by table number. It is quadratic, and tables with equal numbers
        // are never swapped.
        for (int i = 0; i < tables.size() - 1; i++) {
            for (int j = i + 1; j < tables.size(); j++) {
                ItemEntry a = (ItemEntry) tables.elementAt(i);
                ItemEntry b = (ItemEntry) tables.elementAt(j);
                if (a.number > b.number) {
                    tables.setElementAt(b, i);
                    tables.setElementAt(a, j);
                }
            }
        }
        // The old cursor is kept when still in range, so after a refresh it may point to a
        // different table. top is reset only by show().
        if (selectedIndex >= tables.size()) {
            selectedIndex = 0;
        }
    }

    /** Shows the list. */
    public final void show() {
        state = 1;
        // The cursor is kept. handleInput scrolls top to it on its next pass, pressed key or not.
        top = 0;
        Game.currentScreen = this;
        onShow();
    }

    public final void reset() {
        tables = new Vector();
        selectedIndex = 0;
        top = 0;
        tableId = 0;
    }

    /** Left the table: the list is asked for again when shown. */
    public final void stop() {
        state = 0;
    }

    /** Asks for the list of the room again. */
    public final void refresh() {
        Game.showStatus("Lấy danh sách bàn..");
        Bank.getInstance().requestRoomList(roomId);
    }

    /** "Vào": enters the chosen table. */
    final void enterSelected() {
        // This guards the empty list, where the cursor is 0 but there is no element 0.
        if (selectedIndex < 0 || selectedIndex >= tables.size()) {
            return;
        }
        // enter() works from tableId, not from the index, so tableId is set first.
        tableId = ((ItemEntry) tables.elementAt(selectedIndex)).number;
        enter(((ItemEntry) tables.elementAt(selectedIndex)).locked);
    }

    /** Enters the table tableId, asking for the password of a locked one. */
    private void enter(boolean locked) {
        if (locked) {
            Game.dialog.showDialog("Mật khẩu", new SendChallengeAction(this), 0);
            Game.dialog.leftCommand = new TaskEntry("Đóng", new jd(this));
            Game.activeDialog = Game.dialog;
        } else {
            // The number is cast to a byte, so numbers over 127 wrap; for example 200 becomes -56.
            // An unlocked table is entered with an empty password.
            Bank.getInstance().enterTable(roomId, (byte) tableId, "");
            Game.showStatus("Vào bàn..");
        }
    }

    /** "Đến bàn số..": asks for the table's number, then goes to it (goToTable). */
    public static void joinTable(GameSession session) {
        Game.closeMenu();
        Game.dialog.showDialog("Bàn số", new SetBetAction(session), 1);
        Game.dialog.leftCommand = new TaskEntry("Đóng", new jd(session));
        Game.activeDialog = Game.dialog;
    }

    /** Goes to the table numbered tableId. */
    public final void goToTable() {
        Game.closeDialog();
        // When the table is listed, the cursor moves to it and its lock decides whether a password
        // is asked.
        for (int i = 0; i < tables.size(); i++) {
            ItemEntry table = (ItemEntry) tables.elementAt(i);
            if (table.number == tableId) {
                selectedIndex = i;
                enter(table.locked);
                return;
            }
        }
        // A number not in the list is still tried, as unlocked and with no password. The cursor
        // stays where it was.
        enter(false);
    }

    /** "Đóng": leaves the room for the list of rooms. */
    public static void releaseSeat(GameSession session) {
        Bank.getInstance().leaveRoom(session.roomId);
        // Reset before showing the rooms, so the next room starts with an empty list and table 0.
        session.reset();
        RoomListScreen.getInstance().onShow();
    }

    private int rows() {
        // Rows are 16 px high and start at y 30. For example, height 320 with buttonHeight 24
        // gives (320 - 40 - 24) / 16 = 16 rows. At least 1 row keeps the selected row inside top
        // .. top + rows.
        int rows = (Game.screenHeight - 40 - BaseScreen2.buttonHeight) / 16;
        return rows < 1 ? 1 : rows;
    }

    public final void update() {
    }

    public final void handleInput() {
        if (tables.size() > 0) {
            // Each key is cleared so that one press moves one row. The cursor wraps at both ends.
            if (Game.keys[2]) {
                Game.keys[2] = false;
                selectedIndex = selectedIndex <= 0 ? tables.size() - 1 : selectedIndex - 1;
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                selectedIndex = selectedIndex >= tables.size() - 1 ? 0 : selectedIndex + 1;
            }
            // This keeps the selected row in the drawn window, scrolling by the least needed.
            if (selectedIndex < top) {
                top = selectedIndex;
            } else if (selectedIndex >= top + rows()) {
                top = selectedIndex - rows() + 1;
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        g.setColor(0x103010);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        g.setColor(0xFFFFFF);
        g.drawString(RoomListScreen.getInstance().title, Game.centerX, 4, Graphics.TOP | Graphics.HCENTER);
        if (tables.size() == 0) {
            g.drawString("Không có bàn", Game.centerX, Game.centerY, Graphics.TOP | Graphics.HCENTER);
        }
        int y = 30;
        for (int i = top; i < tables.size() && i < top + rows(); i++) {
            ItemEntry table = (ItemEntry) tables.elementAt(i);
            if (i == selectedIndex) {
                g.setColor(0x2F8542);
                // The bar is as tall as the 16 px row step and starts 1 px above the text.
                g.fillRect(2, y - 1, Game.screenWidth - 4, 16);
            }
            g.setColor(0xFFFFFF);
            g.drawString("Bàn " + table.number + (table.locked ? " *" : ""), 6, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(table.players + "/" + table.seats + "  " + Game.formatMoney(table.stake) + "$"
                    + (table.playing ? " (đang chơi)" : ""), Game.screenWidth - 6, y, Graphics.TOP | Graphics.RIGHT);
            y += 16;
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ci");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
