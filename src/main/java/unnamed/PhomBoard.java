package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Phom table: the own cards, the cards each seat threw away and the cards it took and laid down, the deck in
 * the middle and whose turn it is. In his turn a player takes the card the one before threw ("Ăn") or draws from
 * the deck ("Bốc"), then throws one of his ("Đánh"). A card's value is kind / 4. PhomPacketHandler feeds it.
 * Requests: throw SocialPacketSender.sendCards(room, table, {card}) (21), draw SocialPacketSender.sendCommand(room,
 * table) (49), take the thrown card (56: room, table, 1).
 */
public final class PhomBoard extends BaseScreen {
    public static PhomBoard instance;
    private Vector hand = new Vector();
    /**
     * Indexed by seat from BaseScreen.playerIndex. Seats -1 and 4 or above are left out
     * everywhere.
     */
    private Vector[] thrown = new Vector[4];
    private Vector[] laid = new Vector[4];
    private String[] labels = new String[4];
    private int deckLeft;
    /** the card the player before threw, which may be taken (-1 none) */
    private byte lastThrown = -1;
    /** the own turn: a card was drawn or taken, one must now be thrown */
    private boolean mustThrow;
    /**
     * Set when a request goes out and cleared by the server's reply. While it is set the buttons
     * are hidden and draw, take and throw do nothing, so only one request is pending.
     */
    private boolean waitingReply;
    private boolean inRound;
    /**
     * -1 means no turn.
     */
    private int turnId = -1;
    private int turnSeconds;
    private long turnStart;
    private int cursor;
    private TaskEntry drawCommand = new TaskEntry("Bốc", new PhomAction(this, 0));
    private TaskEntry takeCommand = new TaskEntry("Ăn", new PhomAction(this, 1));
    private TaskEntry throwCommand = new TaskEntry("Đánh", new PhomAction(this, 2));

    static {
        CalraRel.classLoaded("es");
    }

    public PhomBoard() {
        for (int i = 0; i < 4; i++) {
            thrown[i] = new Vector();
            laid[i] = new Vector();
        }
    }

    private void clearRound() {
        hand.removeAllElements();
        for (int i = 0; i < 4; i++) {
            thrown[i].removeAllElements();
            laid[i].removeAllElements();
            labels[i] = null;
        }
        deckLeft = 0;
        lastThrown = -1;
        mustThrow = false;
        waitingReply = false;
        inRound = false;
        turnId = -1;
        cursor = 0;
    }

    /** 20: the deal: the seconds a turn has, the own cards, who begins, the cards left in the deck. */
    public final void startRound(byte seconds, Vector cards, int firstId, int deck) {
        clearRound();
        sort(cards);
        // Sorted in place, then this Vector itself becomes the hand.
        hand = cards;
        deckLeft = deck;
        turnSeconds = seconds;
        inRound = true;
        // Cards start at the centre. layoutHand gives them their targets, and tick moves them
        // there.
        for (int i = 0; i < hand.size(); i++) {
            ((Card) hand.elementAt(i)).setPosition(Game.centerX, Game.centerY);
        }
        layoutHand();
        // nextTurn clears mustThrow on the own turn, so mustThrow is set after it, and the buttons
        // are updated after that.
        nextTurn(firstId);
        // who begins holds ten cards and only throws
        mustThrow = firstId == myId();
        updateButtons();
    }

    /** 21: a player threw a card; next is whose turn it is. */
    public final void applyMove(int playerId, int next, byte card, byte unused) {
        waitingReply = false;
        int seat = BaseScreen.playerIndex(playerId);
        if (seat != -1 && seat < 4) {
            thrown[seat].addElement(new Card(card, true));
        }
        if (playerId == myId()) {
            // The own card leaves the hand only when the server confirms the throw, not when it is
            // sent.
            removeFromHand(card);
        }
        // Set before nextTurn so that the next player's buttons offer the take.
        lastThrown = card;
        nextTurn(next);
    }

    /** 49: a player drew from the deck; the cards left in it. */
    public final void applyDeckDraw(int playerId, int left) {
        deckLeft = left;
        setLabel(playerId, "Bốc");
        // After a draw, the thrown card can no longer be taken.
        lastThrown = -1;
    }

    /** 51: the end: each player's points and the cards he kept (-1 ends a list). */
    public final void applyEnd(int[] points, int[][] cards) {
        inRound = false;
        turnId = -1;
        hand.removeAllElements();
        for (int i = 0; i < 4 && i < BaseScreen.players.size(); i++) {
            Player2 p = (Player2) BaseScreen.players.elementAt(i);
            // An id of -1 is an empty seat, which is skipped. Each list ends at the first -1 or at
            // the array's end.
            if (p.id == -1) {
                continue;
            }
            laid[i].removeAllElements();
            for (int j = 0; j < cards[i].length && cards[i][j] != -1; j++) {
                laid[i].addElement(new Card((byte) cards[i][j], true));
            }
            labels[i] = points[i] + " điểm";
        }
        updateButtons();
        // the table waits for the next game: ready / start and the table's menu again
        BaseScreen.endGame();
    }

    /** 62: a game already running: seconds a turn, whose turn, cards in the deck, what each seat threw and laid, the card last thrown. */
    public final void applyRunningGame(byte seconds, int turn, int deck, int[][] thrownCards, int[][] laidCards, int last) {
        clearRound();
        deckLeft = deck;
        turnSeconds = seconds;
        inRound = true;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < thrownCards[i].length && thrownCards[i][j] != -1; j++) {
                thrown[i].addElement(new Card((byte) thrownCards[i][j], true));
            }
            for (int j = 0; j < laidCards[i].length && laidCards[i][j] != -1; j++) {
                laid[i].addElement(new Card((byte) laidCards[i][j], true));
            }
        }
        // The cast keeps -1 as -1, meaning nothing can be taken.
        lastThrown = (byte) last;
        // Called last so the buttons reflect lastThrown.
        nextTurn(turn);
    }

    /** 63: the card the own draw brought. */
    public final void applyOwnDraw(byte card) {
        waitingReply = false;
        Card drawn = new Card(card, true);
        drawn.setPosition(Game.centerX, Game.centerY);
        hand.addElement(drawn);
        // Counted locally. No nextTurn here, since the turn stays with this player, who must now
        // throw.
        deckLeft--;
        mustThrow = true;
        lastThrown = -1;
        layoutHand();
        updateButtons();
    }

    /** 64: a player took the thrown card (or drew, when none is given); kind 1 is a card that completes a set. */
    public final void applyTake(boolean taken, byte card, int playerId, byte kind) {
        waitingReply = false;
        int seat = BaseScreen.playerIndex(playerId);
        if (taken) {
            // the card leaves the pile of the one who threw it
            for (int i = 0; i < 4; i++) {
                // Only the top of each pile is compared, seats 0 to 3. The first pile whose top
                // matches loses it.
                if (thrown[i].size() > 0 && ((Card) thrown[i].lastElement()).kind == card) {
                    thrown[i].removeElementAt(thrown[i].size() - 1);
                    break;
                }
            }
            if (seat != -1 && seat < 4) {
                laid[seat].addElement(new Card(card, true));
            }
            if (playerId == myId()) {
                // The taken card goes both to the own hand and to the own laid row.
                hand.addElement(new Card(card, true));
                mustThrow = true;
                layoutHand();
            }
            setLabel(playerId, kind == 1 ? "Ăn chốt" : "Ăn");
        } else {
            setLabel(playerId, "Bốc");
        }
        lastThrown = -1;
        updateButtons();
    }

    /** 65: a player laid his sets down (-1 separates the sets); forced: he had to. */
    public final void applyMeld(boolean forced, int[] cards, boolean canAdd, int playerId) {
        int seat = BaseScreen.playerIndex(playerId);
        // A meld from an unknown seat is dropped whole.
        if (seat == -1 || seat >= 4) {
            return;
        }
        for (int i = 0; i < cards.length; i++) {
            // The separators are skipped, so all sets end up in one row.
            if (cards[i] == -1) {
                continue;
            }
            laid[seat].addElement(new Card((byte) cards[i], true));
            if (playerId == myId()) {
                removeFromHand((byte) cards[i]);
            }
        }
        setLabel(playerId, forced ? "Hạ bắt buộc" : "Hạ phỏm");
    }

    /** 67: the laying down begins (first round of it) at a seat. */
    public final void applyLayDownStart(boolean first, byte seat) {
        if (first && seat >= 0 && seat < 4) {
            labels[seat] = "Hạ bài";
        }
    }

    /** 68: the turn passes to a seat. */
    public final void applyTurnPass(byte seat) {
        // Here seat is an index into players, not an id. nextTurn needs the player's id.
        if (seat >= 0 && seat < BaseScreen.players.size()) {
            nextTurn(((Player2) BaseScreen.players.elementAt(seat)).id);
        }
    }

    /** 69: a player left during the game. */
    public final void applyPlayerLeft(int playerId) {
        int seat = BaseScreen.playerIndex(playerId);
        if (seat != -1 && seat < 4) {
            thrown[seat].removeAllElements();
            laid[seat].removeAllElements();
            labels[seat] = null;
        }
    }

    /** 70: the game at the table was called off (a player left it): the table waits for the next one. */
    public final void applyReset() {
        clearRound();
        BaseScreen.endGame();
        Game.clearDialogs();
    }

    /** A table is entered: the cards and the turn of the last round go too. */
    public void resetTable() {
        // The base resets first, then this table's round state is cleared.
        super.resetTable();
        clearRound();
    }

    private int myId() {
        // GameMidlet.localPlayer must be set while this table is in use.
        return GameMidlet.localPlayer.id;
    }

    private void setLabel(int playerId, String text) {
        int seat = BaseScreen.playerIndex(playerId);
        if (seat != -1 && seat < 4) {
            labels[seat] = text;
        }
    }

    private void nextTurn(int next) {
        turnId = next;
        // tick measures the turn's time from here.
        turnStart = System.currentTimeMillis();
        if (next == myId()) {
            mustThrow = false;
        }
        updateButtons();
    }

    private void updateButtons() {
        // Outside a round the buttons are left to the table. During a round, they are empty when
        // it is not the own turn or a reply is awaited.
        if (!inRound || turnId != myId() || waitingReply) {
            if (inRound) {
                leftCommand = null;
                rightCommand = null;
            }
        } else if (mustThrow) {
            leftCommand = null;
            rightCommand = throwCommand;
        } else {
            leftCommand = lastThrown != -1 ? takeCommand : null;
            rightCommand = drawCommand;
        }
    }

    /** Draws from the deck. */
    final void draw() {
        if (!inRound || turnId != myId() || mustThrow || waitingReply) {
            return;
        }
        // Marked before sending, so a second press or the turn timer does nothing until the reply
        // comes.
        waitingReply = true;
        updateButtons();
        SocialPacketSender.instance.sendCommand(BaseScreen.roomId, BaseScreen.tableId);
    }

    /** Takes the card the player before threw. */
    final void take() {
        if (!inRound || turnId != myId() || mustThrow || waitingReply || lastThrown == -1) {
            return;
        }
        waitingReply = true;
        updateButtons();
        Message2 msg = new Message2((byte) 56);
        try {
            msg.writer().writeByte(BaseScreen.roomId);
            msg.writer().writeByte(BaseScreen.tableId);
            // Same request as the take: room, table, 1.
            msg.writer().writeByte(1);
        } catch (Exception e) {
        }
        GameSocket.getInstance().send(msg);
        msg.finish();
    }

    /** Throws the card under the cursor. */
    final void throwCard() {
        if (!inRound || turnId != myId() || !mustThrow || waitingReply || hand.size() == 0) {
            return;
        }
        // A cursor out of range throws the first card.
        if (cursor < 0 || cursor >= hand.size()) {
            cursor = 0;
        }
        waitingReply = true;
        updateButtons();
        SocialPacketSender.instance.sendCards(BaseScreen.roomId, BaseScreen.tableId,
                new byte[] { ((Card) hand.elementAt(cursor)).kind });
    }

    private void removeFromHand(byte card) {
        // Searches from the end and removes only one card, even when the same value appears twice.
        for (int i = hand.size() - 1; i >= 0; i--) {
            if (((Card) hand.elementAt(i)).kind == card) {
                hand.removeElementAt(i);
                break;
            }
        }
        // After removing the last card the cursor becomes -1; throwCard resets it to 0.
        if (cursor >= hand.size()) {
            cursor = hand.size() - 1;
        }
        layoutHand();
    }

    /**
     * Sorts ascending by kind in place, swapping pairs.
     */
    private static void sort(Vector cards) {
        for (int i = 0; i < cards.size() - 1; i++) {
            for (int j = i + 1; j < cards.size(); j++) {
                Card a = (Card) cards.elementAt(i);
                Card b = (Card) cards.elementAt(j);
                if (a.kind > b.kind) {
                    cards.setElementAt(b, i);
                    cards.setElementAt(a, j);
                }
            }
        }
    }

    private void layoutHand() {
        // Spreads the hand over the width less 40, at most 2 * cardSpacing. For example, width 240
        // with 10 cards gives 20, capped at 16 when cardSpacing is 8.
        int step = hand.size() > 0 ? (Game.screenWidth - 40) / hand.size() : 0;
        if (step > BaseScreen.cardSpacing * 2) {
            step = BaseScreen.cardSpacing * 2;
        }
        // Centred on centerX: with centerX 120, step 16 and 10 cards, the cards run from 48 to
        // 192.
        int x = Game.centerX - step * (hand.size() - 1) / 2;
        for (int i = 0; i < hand.size(); i++) {
            ((Card) hand.elementAt(i)).setTarget(x + i * step, Game.screenHeight - 45);
        }
    }

    public final void tick() {
        super.tick();
        for (int i = 0; i < hand.size(); i++) {
            ((Card) hand.elementAt(i)).moveStep();
        }
        // the own time ran out: draw, or throw the card under the cursor
        if (inRound && !waitingReply && turnId == myId() && turnSeconds > 0
                && (System.currentTimeMillis() - turnStart) / 1000L > turnSeconds) {
            if (mustThrow) {
                throwCard();
            } else {
                draw();
            }
        }
    }

    /** The keys move the cursor: only on the board shown, not under a menu or a box. */
    public final void handleInput() {
        if (inRound && hand.size() > 0) {
            if (Game.keys[4]) {
                Game.keys[4] = false;
                // Left and right wrap around the hand.
                cursor = cursor <= 0 ? hand.size() - 1 : cursor - 1;
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                cursor = cursor >= hand.size() - 1 ? 0 : cursor + 1;
            }
        }
        super.handleInput();
    }

    private static void drawRow(Graphics g, Vector cards, int x, int y) {
        // Centres the row on x. For example, 3 cards with spacing 8 sit at x - 8, x and x + 8.
        int start = x - BaseScreen.cardSpacing * (cards.size() - 1) / 2;
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            card.setPosition(start + i * BaseScreen.cardSpacing, y);
            card.paintCompact(g);
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        g.setColor(0xFFFFFF);
        if (inRound) {
            g.drawString(String.valueOf(deckLeft), Game.centerX, Game.centerY - 6, Graphics.TOP | Graphics.HCENTER);
        }
        for (int i = 0; i < 4 && i < BaseScreen.players.size(); i++) {
            // seatSlots maps a seat to its avatar position on the screen.
            Interpolator seat = BaseScreen.avatarPositions[BaseScreen.seatSlots[i]];
            drawRow(g, thrown[i], seat.x, seat.y + 26);
            drawRow(g, laid[i], seat.x, seat.y + 44);
            if (labels[i] != null) {
                g.setColor(0xFFFFFF);
                g.drawString(labels[i], seat.x, seat.y + 14, Graphics.TOP | Graphics.HCENTER);
            }
        }
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            int y = card.posY;
            if (i == cursor && inRound) {
                // Raised 10 pixels only while it is painted; posY is restored, so the layout stays
                // unchanged.
                card.posY -= 10;
            }
            // Screens wider than 200 pixels draw the reflection.
            if (Game.screenWidth > 200) {
                card.paintWithReflection(g);
            } else {
                card.paintCompact(g);
            }
            card.posY = y;
        }
        paintPlayers(g);
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("es");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
