package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The Caro (gomoku) board of GameMidlet (RoomUpdater.gameBoard for mode 1; fp is its table), as GameHelper is
 * the Co tuong board. SIZE x SIZE points; a point is row * SIZE + column. The first player plays X. The grid is
 * kept drawn in background (at backgroundX, backgroundY), which the table (fp) shows too. A move goes out as
 * ClanPacketSender.sendMove(room, table, column, row) (21), a winning one as sendWinningMove (22), and comes back
 * through applyMove.
 */
public final class Resources extends BaseScreen {
    public static Resources instance;
    public static Image background;
    public static int backgroundX;
    public static int backgroundY;
    private static final int SIZE = 12;
    private static int cell;

    /** 0 empty, 1 X (the first player), 2 O */
    private int[] board = new int[SIZE * SIZE];
    private int firstId = -1;
    private boolean inGame;
    private int turnId = -1;
    private int seconds;
    private long turnStart;
    /**
     * Point 72, that is row 6, column 0.
     */
    private int cursor = SIZE * SIZE / 2;
    private int last = -1;
    private String result;

    static {
        CalraRel.classLoaded("eh");
        initStatics();
    }

    private static void initStatics() {
        // Uses 176 x 208 while the screen size is still unknown (0).
        int w = Game.screenWidth > 0 ? Game.screenWidth : 176;
        int h = Game.screenHeight > 0 ? Game.screenHeight : 208;
        // Fits the grid to the width, then keeps 60 px of height free. At 176 x 208 this gives
        // (176-8)/12 = 14, but 14*12 = 168 > 148, so the cell becomes 148/12 = 12. The cell is
        // never below 4.
        cell = (w - 8) / SIZE;
        if (cell * SIZE > h - 60) {
            cell = (h - 60) / SIZE;
        }
        if (cell < 4) {
            cell = 4;
        }
        backgroundX = (w - cell * SIZE) / 2;
        backgroundY = (h - cell * SIZE) / 2;
        // One pixel larger than the grid, so the last lines at SIZE * cell still fall inside the
        // image.
        background = Image.createImage(cell * SIZE + 1, cell * SIZE + 1);
        Graphics g = background.getGraphics();
        g.setColor(0xF0E0B0);
        g.fillRect(0, 0, cell * SIZE + 1, cell * SIZE + 1);
        g.setColor(0x806040);
        for (int i = 0; i <= SIZE; i++) {
            g.drawLine(0, i * cell, SIZE * cell, i * cell);
            g.drawLine(i * cell, 0, i * cell, SIZE * cell);
        }
    }

    /** 20: a game begins: who plays first (X) and the seconds a move may take. */
    public final void startGame(int firstId, byte turnSeconds) {
        for (int i = 0; i < board.length; i++) {
            board[i] = 0;
        }
        this.firstId = firstId;
        inGame = true;
        result = null;
        last = -1;
        cursor = SIZE * SIZE / 2;
        seconds = turnSeconds;
        turnId = firstId;
        turnStart = System.currentTimeMillis();
        showMessage(firstId == GameMidlet.localPlayer.id ? "Bạn đi trước." : "Đối thủ đi trước.");
        ownerId = GameNetwork.table.ownerId;
        show(); // the board is the table shown: the shared keys and the end act on it
        BaseScreen.startGame();
    }

    /** A stone was placed (column from, row to) by the player; nextId is whose turn it is (-1: over). */
    public final void applyMove(int playerId, byte from, byte to, int nextId) {
        // Off-board coordinates store no stone but still pass the turn to nextId.
        if (from >= 0 && from < SIZE && to >= 0 && to < SIZE) {
            last = to * SIZE + from;
            // The stone's mark follows the mover: the first player's is 1, the other's 2.
            board[last] = playerId == firstId ? 1 : 2;
        }
        turnId = nextId;
        turnStart = System.currentTimeMillis();
    }

    /** The game is over: the text says how. */
    public final void showResult(String text) {
        inGame = false;
        turnId = -1;
        result = text;
        showMessage(text);
    }

    /** The keys and the pointer move the cursor and place a stone: only on the board shown, not under a menu or a box. */
    public final void handleInput() {
        if (inGame) {
            readKeys();
        }
        super.handleInput();
    }

    private void readKeys() {
        if (Game.keys[2]) {
            Game.keys[2] = false;
            // Cursor moves stop at the edges and never wrap to the other side.
            if (cursor >= SIZE) {
                cursor -= SIZE;
            }
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            if (cursor + SIZE < SIZE * SIZE) {
                cursor += SIZE;
            }
        } else if (Game.keys[4]) {
            Game.keys[4] = false;
            if (cursor % SIZE > 0) {
                --cursor;
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            if (cursor % SIZE < SIZE - 1) {
                ++cursor;
            }
        } else if (Game.keys[5]) {
            Game.keys[5] = false;
            place(cursor);
        }
        if (Game.pointerReleased && Game.pointerX >= backgroundX && Game.pointerY >= backgroundY) {
            int column = (Game.pointerX - backgroundX) / cell;
            int row = (Game.pointerY - backgroundY) / cell;
            if (column < SIZE && row < SIZE) {
                // A tap on the point already under the cursor places a stone; any other tap only
                // moves the cursor, so this check must come before the cursor is set.
                if (cursor == row * SIZE + column) {
                    place(cursor);
                }
                cursor = row * SIZE + column;
            }
        }
    }

    /** Places the own stone on an empty point when it is the own turn; a winning one goes as 22 (sendWinningMove). */
    private void place(int point) {
        if (board[point] == 0 && turnId == GameMidlet.localPlayer.id) {
            board[point] = firstId == turnId ? 1 : 2;
            int column = point % SIZE;
            int row = point / SIZE;
            // d 0 is horizontal (1,0), 1 vertical (0,1), 2 diagonal (1,1), 3 anti-diagonal (1,-1).
            for (int d = 0; d < 4; d++) {
                int dx = d == 1 ? 0 : 1;
                int dy = d == 0 ? 0 : d == 3 ? -1 : 1;
                int c = column;
                int r = row;
                // Walks back to the first stone of the run through the placed point, then counts
                // forward from there.
                while (at(c - dx, r - dy) == board[point]) {
                    c -= dx;
                    r -= dy;
                }
                int n = 0;
                while (at(c + n * dx, r + n * dy) == board[point]) {
                    n++;
                }
                // exactly five, as GameMidlet2's GomokuScreen.checkWin: not six, not closed at both ends
                if (n == 5 && (at(c - dx, r - dy) <= 0 || at(c + 5 * dx, r + 5 * dy) <= 0)) {
                    // Sends the run's first point (c, r), its direction and the placed point. The
                    // board's edge counts as an open end, since at() gives -1 there.
                    ClanPacketSender.instance.sendWinningMove(BaseScreen.roomId, BaseScreen.tableId, c, r, dx, dy, column, row);
                    turnId = -1;
                    return;
                }
            }
            ClanPacketSender.instance.sendMove(BaseScreen.roomId, BaseScreen.tableId, (byte) column, (byte) row);
            // turnId is cleared once the move is sent, so no second stone can go until applyMove
            // names the next turn.
            turnId = -1;
        }
    }

    /** The stone at a point, -1 off the board. */
    private int at(int column, int row) {
        // -1 never equals a stone, so the run loops in place stop at the edge.
        return column < 0 || row < 0 || column >= SIZE || row >= SIZE ? -1 : board[row * SIZE + column];
    }

    public final void paint(Graphics g) {
        Game.renderer.drawBackground(g);
        g.drawImage(background, backgroundX, backgroundY, 0);
        for (int p = 0; p < board.length; p++) {
            int x = backgroundX + (p % SIZE) * cell;
            int y = backgroundY + (p / SIZE) * cell;
            if (board[p] == 1) {
                // The last move is drawn in a brighter shade than the other stones.
                g.setColor(p == last ? 0xFF2020 : 0xC00000);
                g.drawLine(x + 2, y + 2, x + cell - 2, y + cell - 2);
                g.drawLine(x + cell - 2, y + 2, x + 2, y + cell - 2);
            } else if (board[p] == 2) {
                g.setColor(p == last ? 0x2040FF : 0x0000A0);
                g.drawArc(x + 2, y + 2, cell - 4, cell - 4, 0, 360);
            }
            if (p == cursor && inGame) {
                g.setColor(0x00A000);
                g.drawRect(x, y, cell, cell);
            }
        }
        // Seconds left = seconds - whole seconds since the turn began. For example, 30 - 12 = 18
        // after 12.5 s. Nothing is shown once it reaches 0 or a result is set.
        long leftSeconds;
        g.setColor(0xFFFFFF);
        if (result != null) {
            g.drawString(result, Game.centerX, Game.screenHeight - 30, Graphics.TOP | Graphics.HCENTER);
        } else if (inGame && turnId != -1
                && (leftSeconds = seconds - (System.currentTimeMillis() - turnStart) / 1000L) > 0) {
            g.drawString((turnId == GameMidlet.localPlayer.id ? "Lượt bạn: " : "Đối thủ: ") + leftSeconds, Game.centerX,
                    Game.screenHeight - 30, Graphics.TOP | Graphics.HCENTER);
        }
        paintPlayers(g);
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("eh");
        initStatics();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        background = null;
        backgroundX = 0;
        backgroundY = 0;
        cell = 0;
    }
}
