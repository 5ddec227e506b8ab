package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Binh table: the own thirteen cards in three rows (3, 5 and 5); two chosen cards change places ("Đổi",
 * ServerCommands); "Xong" sends the rows (PacketSender.sendSetup). At the end every seat's rows and the money each
 * won are shown. GameNetwork calls it BinhScreen's table; BinhHandler feeds it.
 */
public final class PuzzleBoard extends BaseScreen {
    public static PuzzleBoard instance;
    /** the own cards, in row order */
    Vector cards = new Vector();
    /**
     * Set while the "Đổi" command is offered for two chosen cards.
     */
    private boolean swapShown;
    private int cursor;
    private boolean arranging;
    private boolean waiting;
    private int seconds;
    private long startedAt;
    /**
     * Indexed by seat, 0 to 3.
     */
    private boolean[] done = new boolean[4];
    /**
     * Per seat, the cards shown at the end; a -1 ends a seat's list, and a -1 first means the seat
     * had no cards.
     */
    private byte[][] shownCards;
    private String[] labels = new String[4];
    private TaskEntry swapCommand = new TaskEntry("Đổi", new ServerCommands(this));
    private TaskEntry doneCommand = new TaskEntry("Xong", new BinhAction(this));
    private static final String[] ROWS = { "Chi 1", "Chi 2", "Chi 3" };

    static {
        CalraRel.classLoaded("et");
    }

    /**
     * Shared by waitRound and deal, so no chosen card, label or result of the last round carries
     * over.
     */
    private void clearRound() {
        cards.removeAllElements();
        shownCards = null;
        for (int i = 0; i < 4; i++) {
            done[i] = false;
            labels[i] = null;
        }
        cursor = 0;
        arranging = false;
        waiting = false;
        swapShown = false;
    }

    /** 62: a game runs already at this table: wait for its end. */
    public final void waitRound(int secondsLeft) {
        clearRound();
        waiting = true;
        seconds = secondsLeft;
        startedAt = System.currentTimeMillis();
        leftCommand = null;
        rightCommand = null;
    }

    /** 20: the deal: the seconds to set the rows and the own cards. */
    public final void deal(byte secondsLimit, Vector dealt) {
        clearRound();
        // The dealt Vector itself becomes the hand; it is not copied.
        cards = dealt;
        arranging = true;
        seconds = secondsLimit;
        startedAt = System.currentTimeMillis();
        for (int i = 0; i < cards.size(); i++) {
            ((Card) cards.elementAt(i)).setPosition(Game.centerX, Game.centerY);
        }
        layoutHand();
        // Only "Xong" while the rows are set; the right command is left for "Đổi".
        leftCommand = doneCommand;
        rightCommand = null;
    }

    /** 21: the player has set his rows. */
    public final void markReady(int playerId) {
        int index = BaseScreen.playerIndex(playerId);
        // An unknown player (-1) or an index beyond the four seats is ignored.
        if (index != -1 && index < 4) {
            done[index] = true;
        }
    }

    /** 51: the end: each seat's cards and row values, broken hands and the money won or lost. */
    public final void showResult(boolean special, byte[][] rows, byte[][] seatCards, boolean[] broken, int[] totals) {
        arranging = false;
        waiting = false;
        leftCommand = null;
        rightCommand = null;
        shownCards = seatCards;
        for (int i = 0; i < 4 && i < BaseScreen.players.size(); i++) {
            Player2 player = (Player2) BaseScreen.players.elementAt(i);
            // Empty seats and seats whose first card is -1 get no label.
            if (player.id == -1 || seatCards[i][0] == -1) {
                continue;
            }
            StringBuffer text = new StringBuffer();
            // A broken hand shows "Lủng " and the total; a special hand only the total. Rows {2,
            // -1, 0} with total 3 read "Chi 1 +2 Chi 2 -1 Chi 3 0 +3$".
            if (broken[i]) {
                text.append("Lủng ");
            } else if (!special) {
                for (int j = 0; j < 3; j++) {
                    text.append(ROWS[j]).append(' ').append(rows[i][j] > 0 ? "+" : "").append(rows[i][j]).append(' ');
                }
            }
            text.append(totals[i] > 0 ? "+" : "").append(totals[i]).append('$');
            labels[i] = text.toString();
        }
        // the result stays shown; the table waits for the next game
        BaseScreen.endGame();
    }

    /** 0 no round, 1 waiting for the end, 2 setting the rows (ServerCommands swaps only then), 3 the result. */
    public final int getState() {
        // Arranging is tested before waiting; 3 only when neither is set and a result was shown.
        if (arranging) {
            return 2;
        }
        if (waiting) {
            return 1;
        }
        return shownCards != null ? 3 : 0;
    }

    /** Sends the rows as they stand. */
    final void submit() {
        // Both "Xong" and the timer call this; only the first call while arranging sends.
        if (!arranging) {
            return;
        }
        arranging = false;
        waiting = true;
        leftCommand = null;
        rightCommand = null;
        // Clears the chosen marks so no card stays raised once the rows are sent.
        for (int i = 0; i < cards.size(); i++) {
            ((Card) cards.elementAt(i)).flipped = false;
        }
        PacketSender.instance.sendSetup(cards, BaseScreen.roomId, BaseScreen.tableId);
    }

    private int chosenCount() {
        int n = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (((Card) cards.elementAt(i)).flipped) {
                n++;
            }
        }
        return n;
    }

    /** Three rows: cards 0-2, 3-7 and 8-12, one above the other. */
    private void layoutHand() {
        // Screens wider than 200 px use wider spacing and taller rows.
        int step = Game.screenWidth > 200 ? 20 : 12;
        int rowHeight = Game.screenWidth > 200 ? 30 : 18;
        int top = Game.screenHeight - 3 * rowHeight - 30;
        for (int i = 0; i < cards.size(); i++) {
            // Card 9 lands in row 2, column 1; with step 20 that is centerX - 40 + 20.
            int row = i < 3 ? 0 : (i < 8 ? 1 : 2);
            int col = i < 3 ? i : (i < 8 ? i - 3 : i - 8);
            int count = row == 0 ? 3 : 5;
            ((Card) cards.elementAt(i)).setTarget(Game.centerX - step * (count - 1) / 2 + col * step, top + row * rowHeight);
        }
    }

    public final void tick() {
        super.tick();
        for (int i = 0; i < cards.size(); i++) {
            ((Card) cards.elementAt(i)).moveStep();
        }
        if (!arranging || cards.size() == 0) {
            return;
        }
        // Fire on "Đổi" clears the right command; the marks are cleared once so a new pair can be
        // chosen.
        if (swapShown && rightCommand == null) {
            // ServerCommands changed the places of the two chosen cards
            swapShown = false;
            for (int i = 0; i < cards.size(); i++) {
                ((Card) cards.elementAt(i)).flipped = false;
            }
        }
        // time is up: the rows go as they stand
        if ((System.currentTimeMillis() - startedAt) / 1000L > seconds) {
            // Integer seconds with ">" let the whole last second pass: a limit of 30 sends once 31
            // full seconds have gone.
            submit();
        }
    }

    /** The keys move the cursor and choose two cards: only on the board shown, not under a menu or a box. */
    public final void handleInput() {
        // The hand's keys are read only while arranging with cards; super always runs so commands
        // and menus still work.
        if (arranging && cards.size() > 0) {
            readKeys();
        }
        super.handleInput();
    }

    private void readKeys() {
        if (Game.keys[4]) {
            Game.keys[4] = false;
            // Left and right wrap between the first and the last card.
            cursor = cursor <= 0 ? cards.size() - 1 : cursor - 1;
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            cursor = cursor >= cards.size() - 1 ? 0 : cursor + 1;
        } else if (Game.keys[2]) {
            Game.keys[2] = false;
            // Up: row 0 stays; row 1 goes to cursor - 3, capped at 2 (6 gives 2); row 2 goes to
            // cursor - 5 (10 gives 5).
            cursor = cursor < 3 ? cursor : (cursor < 8 ? Math.min(cursor - 3, 2) : cursor - 5);
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            // Down: row 0 adds 3 (1 gives 4), row 1 adds 5 (4 gives 9), row 2 stays; a short hand
            // clamps to its last card.
            cursor = cursor < 3 ? cursor + 3 : (cursor < 8 ? cursor + 5 : cursor);
            if (cursor >= cards.size()) {
                cursor = cards.size() - 1;
            }
        } else if (Game.keys[5] && rightCommand != swapCommand) {
            // with two cards chosen fire is "Đổi" (BaseScreen2.handleInput)
            Game.keys[5] = false;
            Card card = (Card) cards.elementAt(cursor);
            card.flipped = !card.flipped; // a third is never chosen: with two, fire is "Đổi"
            // "Đổi" is offered only with exactly two cards chosen.
            rightCommand = chosenCount() == 2 ? swapCommand : null;
            swapShown = rightCommand != null;
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            int y = card.posY;
            // A chosen card is drawn 8 px higher; posY is put back afterwards so the layout and
            // moveStep are not shifted.
            if (card.flipped) {
                card.posY -= 8;
            }
            if (Game.screenWidth > 200) {
                card.paintWithReflection(g);
            } else {
                card.paintCompact(g);
            }
            card.posY = y;
            if (i == cursor && arranging) {
                g.setColor(0xFFFF00);
                // The cursor frame follows the raised card.
                g.drawRect(card.posX - 14, card.posY - 22 - (card.flipped ? 8 : 0), 28, 44);
            }
        }
        for (int i = 0; i < 4 && i < BaseScreen.players.size(); i++) {
            if (((Player2) BaseScreen.players.elementAt(i)).id == -1) {
                continue;
            }
            Interpolator seat = BaseScreen.avatarPositions[BaseScreen.seatSlots[i]];
            // A seat's result label wins over "Xong"; the own seat never shows "Xong".
            String text = labels[i] != null ? labels[i] : (done[i] && i != BaseScreen.mySeat ? "Xong" : null);
            if (text != null) {
                g.setColor(0xFFFFFF);
                g.drawString(text, seat.x, seat.y + 20, Graphics.TOP | Graphics.HCENTER);
            }
            // The own cards are already in the hand, so only the other seats' cards are drawn
            // here, up to 13 or the first -1.
            if (shownCards != null && i != BaseScreen.mySeat && shownCards[i][0] != -1) {
                Card card = new Card(shownCards[i][0], true);
                for (int j = 0; j < 13 && shownCards[i][j] != -1; j++) {
                    card.setKind(shownCards[i][j]);
                    // Cards 0-2 sit at +0, 3-7 at +12 and 8-12 at +24, as in the hand's three
                    // rows.
                    card.setPosition(seat.x - 30 + (j % 5) * 12, seat.y + 36 + (j < 3 ? 0 : (j < 8 ? 12 : 24)));
                    card.paintCompact(g);
                }
            }
        }
        long left;
        // The countdown is drawn only while seconds remain.
        if ((arranging || waiting) && (left = seconds - (System.currentTimeMillis() - startedAt) / 1000L) > 0) {
            g.setColor(0xFFFFFF);
            g.drawString(String.valueOf(left), Game.centerX, Game.centerY, Graphics.TOP | Graphics.HCENTER);
        }
        paintPlayers(g);
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("et");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
