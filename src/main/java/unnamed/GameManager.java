package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The tables of a room (71: the room and a RoomInfo per table: its number, playerCount how many sit at it,
 * seatCount how many may, hasPassword, playing that a game runs, stake and stakeText). A table is
 * entered with ServerSender.sendJoinTable(room, table, password) ("" when it has none).
 */
public final class GameManager extends Widget {
    /**
     * The one shared list. staticSuperCleaningRoutine drops it, so the next getInstance builds a
     * fresh one with new commands.
     */
    private static GameManager instance;
    /** the kind of table of the chosen game: 0 two players, 1 four, 2 five */
    public int mode;
    /** the room the list belongs to */
    public byte roomId;
    /** the table asked for by number ("Đến bàn số..") */
    public int tableNumber;
    public int stage;
    public Vector tables = new Vector();
    public int selectedIndex;
    /**
     * Index of the first row shown. handleInput keeps selectedIndex within top .. top + rows() -
     * 1.
     */
    private int top;

    static {
        CalraRel.classLoaded("nd");
    }

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public GameManager() {
        leftCommand = new Message3("Menu", new TableMenuAction(this));
        rightCommand = new Message3("Vào", new EnterTableAction(this));
        centerCommand = new Message3("Đóng", new RefreshAction7(this));
    }

    /**
     * The given vector itself becomes the list and is reordered in place, ascending by number: 3,
     * 1, 2 becomes 1, 2, 3. Equal numbers are never swapped.
     */
    public final void setTables(Vector list) {
        tables = list;
        // by table number
        for (int i = 0; i < tables.size() - 1; i++) {
            for (int j = i + 1; j < tables.size(); j++) {
                RoomInfo a = (RoomInfo) tables.elementAt(i);
                RoomInfo b = (RoomInfo) tables.elementAt(j);
                if (a.number > b.number) {
                    tables.setElementAt(b, i);
                    tables.setElementAt(a, j);
                }
            }
        }
        // The cursor keeps its position across a reload unless the list got shorter; then it goes
        // back to the first row.
        if (selectedIndex >= tables.size()) {
            selectedIndex = 0;
        }
    }

    /** Shows the list. */
    public final void open() {
        // The scroll goes back to the top but the selection stays; handleInput scrolls to it on
        // the next key or tap.
        stage = 1;
        top = 0;
        show();
    }

    public final void reset() {
        tables = new Vector();
        selectedIndex = 0;
        top = 0;
        tableNumber = 0;
    }

    /** "Đóng" (RefreshAction7): back to the game's rooms, as GameMidlet's table list leaves its room. */
    public static void backToRooms(GameManager tableList) {
        uz.getInstance().show();
    }

    /** Asks for the list of the room again. */
    public final void reload() {
        // roomId must already hold the room. The waiting notice stays until the answer arrives.
        va.showWaiting();
        ServerSender.getInstance().requestTableList(roomId);
    }

    /** "Đến bàn số..": asks for the table's number, then goes to it (goToTable). */
    public static void askTableNumber(GameManager tableList) {
        va.messageDialog.show("Bàn số", new SetLevelAction(tableList), 1);
        va.messageDialog.leftButton = new Message3("Đóng", new RefreshAction5(tableList));
        va.activeOverlay = va.messageDialog;
    }

    /** Goes to the table numbered tableNumber, asking for its password when it has one. */
    public final void goToTable() {
        // A number not in the list, or a table without a password, is sent at once with an empty
        // password. The cast keeps only the low byte, so table 200 goes as -56.
        va.closeDialog();
        for (int i = 0; i < tables.size(); i++) {
            if (((RoomInfo) tables.elementAt(i)).number == tableNumber && ((RoomInfo) tables.elementAt(i)).hasPassword) {
                va.messageDialog.show("Mật khẩu", new ConfirmJoinAction(this), 0);
                va.messageDialog.leftButton = new Message3("Đóng", new ReloadAction4(this));
                va.activeOverlay = va.messageDialog;
                return;
            }
        }
        ServerSender.getInstance().sendJoinTable(roomId, (byte) tableNumber, "");
        va.showCancelMessage("Vào bàn..");
    }

    /** Enters the chosen table, asking for its password when it has one. */
    public final void enter() {
        // An empty list leaves selectedIndex at 0, which is out of range here.
        if (selectedIndex < 0 || selectedIndex >= tables.size()) {
            return;
        }
        RoomInfo table = (RoomInfo) tables.elementAt(selectedIndex);
        if (table.hasPassword) {
            va.messageDialog.show("Mật khẩu", new JoinWithPasswordAction(this), 0);
            va.messageDialog.leftButton = new Message3("Đóng", new ReloadAction4(this));
            va.activeOverlay = va.messageDialog;
        } else {
            ServerSender.getInstance().sendJoinTable(roomId, table.number, "");
            va.showCancelMessage("Vào bàn..");
        }
    }

    public final void update() {
        Widget.animateSlide();
    }

    private int rows() {
        // Rows that fit below the list's top. For example, with height 320, bottomMargin 20 and
        // lineHeight 20: (320 - 40 - 20) / 20 = 13. It is never less than 1, so the scroll window
        // always holds the selection.
        return Math.max(1, (va.screenHeight - 40 - Widget.bottomMargin) / Widget.lineHeight);
    }

    public final void handleInput() {
        if (tables.size() > 0) {
            if (va.keyPressed[2]) {
                // The key is consumed so one press moves one row. Moving up from the first row
                // wraps to the last.
                va.keyPressed[2] = false;
                selectedIndex = selectedIndex <= 0 ? tables.size() - 1 : selectedIndex - 1;
            } else if (va.keyPressed[8]) {
                va.keyPressed[8] = false;
                selectedIndex = selectedIndex >= tables.size() - 1 ? 0 : selectedIndex + 1;
            }
            if (va.pointerUp && va.isPointerInside(0, 30, va.screenWidth, rows() * Widget.lineHeight)) {
                // Rows start at y 30, as in paint. With lineHeight 20 and top 4, a tap at y 75
                // hits row 4 + 2 = 6.
                int i = top + (va.pointerY - 30) / Widget.lineHeight;
                if (i >= 0 && i < tables.size()) {
                    // A tap on the row already chosen enters it; a tap on another row only chooses
                    // it.
                    if (i == selectedIndex) {
                        enter();
                    }
                    selectedIndex = i;
                }
            }
            // Scrolls just enough to show the selection: with 5 rows, top 0 and selection 7, top
            // becomes 3.
            if (selectedIndex < top) {
                top = selectedIndex;
            } else if (selectedIndex >= top + rows()) {
                top = selectedIndex - rows() + 1;
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        va.background.drawTitle(g, uz.getInstance().title, "", "");
        super.paint(g);
        if (tables.size() == 0) {
            FontRenderer.instance.drawString(g, "Không có bàn", va.screenCenterX, va.screenCenterY, 2);
            return;
        }
        // Must match the 30 used to map taps to rows in handleInput.
        int y = 30;
        for (int i = top; i < tables.size() && i < top + rows(); i++) {
            RoomInfo table = (RoomInfo) tables.elementAt(i);
            if (i == selectedIndex) {
                g.setColor(0x2f8542);
                g.fillRect(2, y - 1, va.screenWidth - 4, Widget.lineHeight);
            }
            // " *" marks a table with a password.
            String left = new StringBuffer("Bàn ").append(table.number).append(table.hasPassword ? " *" : "").toString();
            String right = new StringBuffer().append(table.playerCount).append('/').append(table.seatCount)
                    .append("  ").append(table.stakeText).append(table.playing ? "" : "").toString();
            FontRenderer.instance.drawString(g, left, 6, y + 2, 0);
            FontRenderer.instance.drawString(g, right, va.screenWidth - 6, y + 2, 1);
            y += Widget.lineHeight;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nd");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
