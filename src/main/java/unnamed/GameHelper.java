package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Co tuong (Chinese chess) board, as Resources is the Caro board (RoomUpdater.gameBoard, GameMessageHandler2).
 * Nine files and ten ranks; a point is rank * 9 + file, rank 0 on red's side. Red (who begins) has the positive
 * pieces: 1 general, 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier. The own side is drawn at the
 * bottom. A move goes out as ClanPacketSender.sendMove(room, table, from, to) (21) and comes back as 21.
 */
public final class GameHelper extends BaseScreen {
    public static GameHelper instance;
    /**
     * The back rank from file 0 to 8: chariot, horse, elephant, advisor, general, then back down.
     */
    private static final int[] BACK = { 5, 4, 3, 2, 1, 2, 3, 4, 5 };
    /**
     * Indexed by piece kind. Index 0 is no piece.
     */
    private static final String[] NAMES = { "", "Tg", "S", "T", "M", "X", "P", "B" };
    private int[] board = new int[90];
    private boolean red;
    private boolean inGame;
    private int turnId = -1;
    private int seconds;
    private long turnStart;
    private int cursor = 4;
    private int chosen = -1;
    private int lastFrom = -1;
    private int lastTo = -1;
    private String result;

    static {
        CalraRel.classLoaded("bc");
    }

    /** 20: a game begins: who moves first (red) and the seconds a move may take. */
    public final void startGame(int firstId, byte turnSeconds) {
        for (int i = 0; i < 90; i++) {
            board[i] = 0;
        }
        // Red's back rank is points 0 to 8, and black's is 81 to 89 (rank 9).
        for (int f = 0; f < 9; f++) {
            board[f] = BACK[f];
            board[81 + f] = -BACK[f];
        }
        // Cannons stand on files 1 and 7 of ranks 2 and 7. Soldiers stand on the even files of
        // ranks 3 and 6.
        board[19] = board[25] = 6;
        board[64] = board[70] = -6;
        for (int f = 0; f < 9; f += 2) {
            board[27 + f] = 7;
            board[54 + f] = -7;
        }
        red = firstId == GameMidlet.localPlayer.id;
        inGame = true;
        result = null;
        chosen = -1;
        lastFrom = lastTo = -1;
        // The cursor starts on the own general, at point 4 or 85.
        cursor = red ? 4 : 85;
        seconds = turnSeconds;
        turnId = firstId;
        turnStart = System.currentTimeMillis();
        showMessage(red ? "Bạn đi trước." : "Đối thủ đi trước.");
        ownerId = GameNetwork.table.ownerId;
        show(); // the board is the table shown: the shared keys and the end act on it
        BaseScreen.startGame();
    }

    /** 21 and 22: a move was made; nextId is whose turn it is (-1: the game is over). */
    public final void applyMove(int playerId, byte from, byte to, int nextId) {
        // A point out of range moves nothing, but the turn still passes.
        if (from >= 0 && from < 90 && to >= 0 && to < 90) {
            board[to] = board[from];
            board[from] = 0;
            lastFrom = from;
            lastTo = to;
        }
        chosen = -1;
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

    private boolean mine(int piece) {
        return red ? piece > 0 : piece < 0;
    }

    /** Whether the piece on from may go to to (the moves of its kind; the general's safety is the server's). */
    private boolean canMove(int from, int to) {
        int piece = board[from];
        // Comparing mine for both pieces bars taking an own piece, whichever side is local.
        if (piece == 0 || from == to || mine(board[to]) == mine(piece) && board[to] != 0) {
            return false;
        }
        int kind = piece < 0 ? -piece : piece;
        int fr = from / 9, ff = from % 9, tr = to / 9, tf = to % 9;
        int dr = tr - fr, df = tf - ff;
        int adr = dr < 0 ? -dr : dr, adf = df < 0 ? -df : df;
        boolean redPiece = piece > 0;
        // The palace is files 3 to 5 of ranks 0 to 2 for red, and of ranks 7 to 9 for black.
        boolean inPalace = tf >= 3 && tf <= 5 && (redPiece ? tr <= 2 : tr >= 7);
        switch (kind) {
        case 1:
            return inPalace && adr + adf == 1;
        case 2:
            return inPalace && adr == 1 && adf == 1;
        case 3:
            // Two points diagonally, staying on the own half, with the middle point empty. For
            // example, 2 to 22 needs 11 empty.
            return adr == 2 && adf == 2 && (redPiece ? tr <= 4 : tr >= 5) && board[(fr + dr / 2) * 9 + ff + df / 2] == 0;
        case 4:
            if (adr == 2 && adf == 1) {
                // The leg is the point next to from in the long direction. For example, 1 to 20
                // needs 10 empty.
                return board[(fr + dr / 2) * 9 + ff] == 0;
            }
            return adr == 1 && adf == 2 && board[fr * 9 + ff + df / 2] == 0;
        case 5:
        case 6: {
            if (dr != 0 && df != 0) {
                return false;
            }
            int between = 0;
            // A step is 9 per rank and 1 per file, and only pieces strictly between are counted. A
            // chariot needs none; a cannon needs none to move and exactly one to take.
            int step = dr != 0 ? (dr > 0 ? 9 : -9) : (df > 0 ? 1 : -1);
            for (int p = from + step; p != to; p += step) {
                if (board[p] != 0) {
                    between++;
                }
            }
            if (kind == 5) {
                return between == 0;
            }
            return board[to] == 0 ? between == 0 : between == 1;
        }
        default:
            // A soldier goes one point forward. Once across the river (red from rank 5, black from
            // rank 4 down) it may also go one point sideways. It never goes back.
            int forward = redPiece ? 1 : -1;
            boolean crossed = redPiece ? fr >= 5 : fr <= 4;
            return dr == forward && df == 0 || crossed && dr == 0 && adf == 1;
        }
    }

    public final void tick() {
        super.tick();
        if (!inGame) {
            return;
        }
        // the keys move the cursor as the board is drawn (own side at the bottom)
        int up = red ? 9 : -9;
        int right = red ? 1 : -1;
        if (Game.keys[2]) {
            Game.keys[2] = false;
            // Up and down stay within the board's 90 points.
            if (cursor + up >= 0 && cursor + up < 90) {
                cursor += up;
            }
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            if (cursor - up >= 0 && cursor - up < 90) {
                cursor -= up;
            }
        } else if (Game.keys[4]) {
            Game.keys[4] = false;
            // Left and right stay in the same rank. In Java -1 / 9 is 0, which is why the check
            // for point 0 is needed.
            if ((cursor - right) / 9 == cursor / 9 && cursor - right >= 0) {
                cursor -= right;
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            if ((cursor + right) / 9 == cursor / 9 && cursor + right < 90) {
                cursor += right;
            }
        } else if (Game.keys[5]) {
            Game.keys[5] = false;
            choose(cursor);
        }
    }

    /** Chooses an own piece, or moves the chosen one to point (when it is the own turn and the move is allowed). */
    private void choose(int point) {
        // Pressing an own piece chooses it even while another is chosen. A move needs the own
        // turn.
        if (mine(board[point]) && board[point] != 0) {
            chosen = point;
        } else if (chosen != -1 && turnId == GameMidlet.localPlayer.id && canMove(chosen, point)) {
            if (board[point] == 1 || board[point] == -1) {
                // the other general taken: the winning move, as GameMidlet2's MatchScreen sends it
                ClanPacketSender.instance.sendWinningMove(BaseScreen.roomId, BaseScreen.tableId, 6, 10, 1, 0, chosen, point);
            } else {
                ClanPacketSender.instance.sendMove(BaseScreen.roomId, BaseScreen.tableId, (byte) chosen, (byte) point);
            }
            // No further move is possible until 21 or 22 names the next turn.
            turnId = -1;
            chosen = -1;
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        // Nine files must fit across and ten ranks down. On 240 by 320 this gives a cell of 24,
        // left 24 and top 52.
        int cell = (Game.screenWidth - 20) / 9;
        if (cell * 10 > Game.screenHeight - 60) {
            cell = (Game.screenHeight - 60) / 10;
        }
        int left = Game.centerX - cell * 4;
        int top = (Game.screenHeight - cell * 9) / 2;
        g.setColor(0xE8C890);
        // The backing reaches half a cell past the outer lines on every side.
        g.fillRect(left - cell / 2, top - cell / 2, cell * 9, cell * 10);
        g.setColor(0x000000);
        for (int r = 0; r < 10; r++) {
            g.drawLine(left, top + r * cell, left + 8 * cell, top + r * cell);
        }
        for (int f = 0; f < 9; f++) {
            // File lines stop at rank 4 and restart at rank 5, leaving the river open.
            g.drawLine(left + f * cell, top, left + f * cell, top + 4 * cell);
            g.drawLine(left + f * cell, top + 5 * cell, left + f * cell, top + 9 * cell);
        }
        for (int p = 0; p < 90; p++) {
            // Red sees rank 0 at the bottom and file 0 on the left. Black sees both flipped, so
            // the own side is always at the bottom.
            int x = left + (red ? p % 9 : 8 - p % 9) * cell;
            int y = top + (red ? 9 - p / 9 : p / 9) * cell;
            if (p == lastFrom || p == lastTo) {
                g.setColor(0x3060C0);
                g.drawRect(x - cell / 2 + 1, y - cell / 2 + 1, cell - 2, cell - 2);
            }
            if (board[p] != 0) {
                g.setColor(0xFFF0D0);
                g.fillArc(x - cell / 2 + 1, y - cell / 2 + 1, cell - 2, cell - 2, 0, 360);
                g.setColor(board[p] > 0 ? 0xC00000 : 0x000000);
                g.drawArc(x - cell / 2 + 1, y - cell / 2 + 1, cell - 2, cell - 2, 0, 360);
                g.drawString(NAMES[board[p] < 0 ? -board[p] : board[p]], x, y - 6, Graphics.TOP | Graphics.HCENTER);
            }
            // The chosen point always shows; the cursor shows only during a game.
            if (p == chosen || p == cursor && inGame) {
                g.setColor(p == chosen ? 0x00A000 : 0xFFFF00);
                g.drawRect(x - cell / 2, y - cell / 2, cell, cell);
            }
        }
        long leftSeconds;
        g.setColor(0xFFFFFF);
        // Otherwise the whole seconds left on the turn are shown, hidden at 0. For example, 30
        // seconds with 12.5 elapsed shows 18.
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
        CalraRel.classLoaded("bc");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
