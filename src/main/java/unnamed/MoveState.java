/*
 * Holds the Co tuong position as a 90-entry array with signed piece codes and turns key presses
 * and touches into one chosen move. Each frame, update first applies a server-confirmed own move,
 * then moves the cursor and, on the fire key or a touch on the cursor's point, calls choose, which
 * checks the move with legal and sets target, sent and pendingSend for MatchScreen. The opponent's
 * moves arrive through record. paint draws the same array through pointAt, so black's view is
 * turned round. The three static flags are shared with other classes and reset by each new board.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The board of a game of Co tuong (MatchScreen): ten rows of nine points, red at the bottom rows (7..9) and moving
 * first. A point is row * 9 + column; a move is sent and received as two bytes, from and to. The own side is drawn
 * at the bottom. The cursor is moved with the keys or by touch; the fire key (or a touch on the chosen point)
 * takes the piece under the cursor, then chooses where it goes, which MatchScreen sends (target).
 */
public final class MoveState {
    /** the own side is black (the other player moves first) */
    public static boolean playsBlack;
    /** the server confirmed the own move */
    public static boolean moveConfirmed;
    /** a move was chosen and waits to be sent */
    public static boolean pendingSend;
    /** the chosen move: from, to */
    public byte[] target;
    /**
     * The own move waiting for the server; while it is set no other move can be chosen, and it is
     * put on the board only once moveConfirmed comes.
     */
    private byte[] sent;
    /** pieces: 0 none; 1 general, 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier; red > 0, black < 0 */
    private int[] board = new int[90];
    private int cursor;
    /**
     * The point of the picked-up piece, -1 when none; lastFrom and lastTo mark the last move
     * applied, for highlighting.
     */
    private int chosen = -1;
    private int lastFrom = -1;
    private int lastTo = -1;
    private static final String[] NAMES = {"", "Tư", "Sĩ", "Tg", "M", "X", "P", "T"};

    static {
        CalraRel.classLoaded("vw");
    }

    /**
     * Resets the shared flags, so playsBlack has to be set after a board is built, not before.
     */
    public MoveState() {
        playsBlack = false;
        moveConfirmed = false;
        pendingSend = false;
        int[] back = {5, 4, 3, 2, 1, 2, 3, 4, 5};
        for (int c = 0; c < 9; c++) {
            // Row 0 gets black's back rank (negative) and row 9 red's, so red sits at points
            // 81..89.
            board[c] = -back[c];
            board[81 + c] = back[c];
        }
        board[2 * 9 + 1] = -6;
        board[2 * 9 + 7] = -6;
        board[7 * 9 + 1] = 6;
        board[7 * 9 + 7] = 6;
        for (int c = 0; c < 9; c += 2) {
            board[3 * 9 + c] = -7;
            board[6 * 9 + c] = 7;
        }
        // 85 is row 9, column 4: the cursor starts on red's general.
        cursor = 85;
    }

    private int mySign() {
        return playsBlack ? -1 : 1;
    }

    /** The point drawn at screen place (column, row): black sees the board turned round. */
    private int pointAt(int col, int row) {
        // Example for black: screen (0, 0) is point (9 - 0) * 9 + 8 = 89, the far corner.
        return playsBlack ? (9 - row) * 9 + (8 - col) : row * 9 + col;
    }

    /** The opponent's move. */
    public final void record(byte from, byte to) {
        move(from, to);
    }

    private void move(int from, int to) {
        // Points from the server are dropped unless both lie in 0..89.
        if (from < 0 || from >= 90 || to < 0 || to >= 90) {
            return;
        }
        board[to] = board[from];
        board[from] = 0;
        lastFrom = from;
        lastTo = to;
    }

    /** The chosen move takes the other general: the game is won with it. */
    public final boolean isWinningMove() {
        return target != null && Math.abs(board[target[1]]) == 1;
    }

    private boolean myMove() {
        return MatchScreen.instance != null && MatchScreen.instance.turnPlayer == GameMidlet2.session.id;
    }

    public final void update() {
        // pendingSend lasts only until the next update, so the chosen move has to be picked up
        // before then.
        pendingSend = false;
        if (moveConfirmed) {
            moveConfirmed = false;
            if (sent != null) {
                move(sent[0], sent[1]);
                sent = null;
            }
        }
        // The inverse of pointAt: the cursor is turned into screen column and row so the arrow
        // keys move it as drawn.
        int col = playsBlack ? 8 - cursor % 9 : cursor % 9;
        int row = playsBlack ? 9 - cursor / 9 : cursor / 9;
        boolean fire = false;
        if (va.keyPressed[2]) {
            // Each arrow key wraps round at the edge, e.g. up from row 0 goes to row 9.
            row = row == 0 ? 9 : row - 1;
        } else if (va.keyPressed[8]) {
            row = row == 9 ? 0 : row + 1;
        } else if (va.keyPressed[4]) {
            col = col == 0 ? 8 : col - 1;
        } else if (va.keyPressed[6]) {
            col = col == 8 ? 0 : col + 1;
        } else if (va.keyPressed[5] || va.keyPressed[13]) {
            fire = true;
        }
        int size = cellSize();
        if (va.pointerUp && va.isPointerInside(left() - size / 2, TOP - size / 2, size * 9, size * 10)) {
            // Adding half a cell rounds to the nearest point: with left 40, size 20 and a touch at
            // x 75, (75 - 40 + 10) / 20 = 2.
            int c = (va.pointerX - left() + size / 2) / size;
            int r = (va.pointerY - TOP + size / 2) / size;
            if (c >= 0 && c < 9 && r >= 0 && r < 10) {
                // A touch fires only on the point the cursor already holds; a touch elsewhere just
                // moves the cursor there.
                fire = pointAt(c, r) == cursor;
                col = c;
                row = r;
            }
        }
        cursor = pointAt(col, row);
        if (fire && myMove() && sent == null) {
            choose();
        }
    }

    private void choose() {
        int piece = board[cursor];
        // Touching another own piece picks it instead, so a choice can be changed before the move
        // is made.
        if (piece != 0 && (piece > 0) == (mySign() > 0)) {
            chosen = cursor;
            return;
        }
        // An illegal target keeps the picked piece, so the player can try another point.
        if (chosen != -1 && legal(chosen, cursor)) {
            target = new byte[] {(byte) chosen, (byte) cursor};
            sent = target;
            pendingSend = true;
            chosen = -1;
        }
    }

    private boolean legal(int from, int to) {
        int piece = board[from];
        // No move may stay in place or land on an own piece; every case below then only checks
        // shape and blocking.
        if (piece == 0 || from == to || (board[to] != 0 && (board[to] > 0) == (piece > 0))) {
            return false;
        }
        int fr = from / 9;
        int fc = from % 9;
        int tr = to / 9;
        int tc = to % 9;
        int dr = tr - fr;
        int dc = tc - fc;
        boolean red = piece > 0;
        switch (Math.abs(piece)) {
            case 1:
                return Math.abs(dr) + Math.abs(dc) == 1 && inPalace(tr, tc, red);
            case 2:
                return Math.abs(dr) == 1 && Math.abs(dc) == 1 && inPalace(tr, tc, red);
            case 3:
                // The elephant's eye (the midpoint) must be empty, and it never crosses the river:
                // red stays on rows 5..9, black on 0..4.
                return Math.abs(dr) == 2 && Math.abs(dc) == 2 && board[(fr + dr / 2) * 9 + fc + dc / 2] == 0
                        && (red ? tr >= 5 : tr <= 4);
            case 4:
                if (Math.abs(dr) == 2 && Math.abs(dc) == 1) {
                    // The horse's leg is the point one step along the long side of its L; a piece
                    // there blocks it.
                    return board[(fr + dr / 2) * 9 + fc] == 0;
                }
                return Math.abs(dr) == 1 && Math.abs(dc) == 2 && board[fr * 9 + fc + dc / 2] == 0;
            case 5:
                return (dr == 0 || dc == 0) && between(from, to) == 0;
            case 6:
                if (dr != 0 && dc != 0) {
                    return false;
                }
                // A cannon moves over nothing, but captures over exactly one piece.
                return board[to] == 0 ? between(from, to) == 0 : between(from, to) == 1;
            default:
                // Red soldiers go towards row 0; once across the river (row 4 or less for red)
                // they may also step sideways.
                int forward = red ? -1 : 1;
                boolean crossed = red ? fr <= 4 : fr >= 5;
                return (dr == forward && dc == 0) || (crossed && dr == 0 && Math.abs(dc) == 1);
        }
    }

    private static boolean inPalace(int r, int c, boolean red) {
        return c >= 3 && c <= 5 && (red ? r >= 7 : r <= 2);
    }

    /** The pieces between two points of one line. */
    private int between(int from, int to) {
        // Steps by 1 along a row and by 9 along a column; callers have already checked that both
        // points share a line. Example: 81 to 45 steps -9 and looks at 72, 63 and 54.
        int step = from / 9 == to / 9 ? (to > from ? 1 : -1) : (to > from ? 9 : -9);
        int count = 0;
        for (int p = from + step; p != to; p += step) {
            if (board[p] != 0) {
                count++;
            }
        }
        return count;
    }

    private static final int TOP = 24;

    private static int cellSize() {
        // The cell is the smaller of what fits nine columns across and ten rows down, but never
        // below 8 pixels.
        return Math.max(8, Math.min((va.screenWidth - 12) / 9, (va.screenHeight - TOP - Widget.bottomMargin - 30) / 10));
    }

    private static int left() {
        // Centres the board: column 4 lies on the screen's centre.
        return va.screenCenterX - cellSize() * 4;
    }

    public final void paint(Graphics g) {
        int size = cellSize();
        int x0 = left();
        g.setColor(0x7a4a1c);
        for (int r = 0; r < 10; r++) {
            g.drawLine(x0, TOP + r * size, x0 + 8 * size, TOP + r * size);
        }
        for (int c = 0; c < 9; c++) {
            if (c == 0 || c == 8) {
                g.drawLine(x0 + c * size, TOP, x0 + c * size, TOP + 9 * size);
            } else {
                // Inner columns stop at the river between rows 4 and 5; only the edge columns
                // cross it.
                g.drawLine(x0 + c * size, TOP, x0 + c * size, TOP + 4 * size);
                g.drawLine(x0 + c * size, TOP + 5 * size, x0 + c * size, TOP + 9 * size);
            }
        }
        // The palace diagonals over columns 3..5, at the top and the bottom.
        g.drawLine(x0 + 3 * size, TOP, x0 + 5 * size, TOP + 2 * size);
        g.drawLine(x0 + 5 * size, TOP, x0 + 3 * size, TOP + 2 * size);
        g.drawLine(x0 + 3 * size, TOP + 7 * size, x0 + 5 * size, TOP + 9 * size);
        g.drawLine(x0 + 5 * size, TOP + 7 * size, x0 + 3 * size, TOP + 9 * size);
        int radius = size / 2 - 1;
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 9; c++) {
                // Each screen place is mapped to its board point, so pieces, marks and cursor
                // follow the turned view.
                int p = pointAt(c, r);
                int x = x0 + c * size;
                int y = TOP + r * size;
                if (p == lastFrom || p == lastTo) {
                    g.setColor(0x429e56);
                    g.drawRect(x - radius - 1, y - radius - 1, radius * 2 + 2, radius * 2 + 2);
                }
                if (board[p] != 0) {
                    g.setColor(p == chosen ? 0xfff558 : 0xf0d9a0);
                    g.fillArc(x - radius, y - radius, radius * 2, radius * 2, 0, 360);
                    g.setColor(board[p] > 0 ? 0xc22622 : 0x000000);
                    g.drawArc(x - radius, y - radius, radius * 2, radius * 2, 0, 360);
                    g.drawString(NAMES[Math.abs(board[p])], x, y - radius + 1,
                            Graphics.TOP | Graphics.HCENTER);
                }
                if (p == cursor) {
                    g.setColor(0x2f8542);
                    g.drawRect(x - radius - 2, y - radius - 2, radius * 2 + 4, radius * 2 + 4);
                }
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vw");
    }

    public static void staticSuperCleaningRoutine() {
        // Only the static flags are reset here; the board itself lives in each instance.
        playsBlack = false;
        moveConfirmed = false;
        pendingSend = false;
    }
}
