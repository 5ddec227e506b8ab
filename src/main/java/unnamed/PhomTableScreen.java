package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Phom table: the own cards, the cards each seat threw away (in front of it) and the cards it took and laid
 * down (beside them), the deck in the middle and whose turn it is. In its turn a player takes the card the one
 * before threw ("Ăn") or draws from the deck ("Bốc"), then throws one of his ("Đánh"). A card's value is
 * cardId / 4.
 * Requests: throw a card CommandSender.sendCards(room, table, {card}) (21), draw CommandSender.sendCommand(room,
 * table) (49), take the thrown card ServerSender.sendTakeCard(room, table, 1) (56).
 */
public final class PhomTableScreen extends GameScreen {
    public static PhomTableScreen instance;
    /** cards thrown, and cards taken or laid down, per seat */
    private Vector[] thrown;
    private Vector[] laid;
    private int deckLeft;
    /** the card the player before threw, which may be taken (-1 none) */
    private byte lastThrown = -1;
    /** the own turn: a card was drawn or taken, one must now be thrown */
    private boolean mustThrow;
    private boolean waitingReply;
    private int selectedIndex;
    private int[] scores;
    private Message3 deckCommand;
    private Message3 eatCommand;
    private Message3 throwCommand;

    static {
        CalraRel.classLoaded("vz");
    }

    public PhomTableScreen() {
        thrown = new Vector[4];
        laid = new Vector[4];
        for (int i = 0; i < 4; i++) {
            thrown[i] = new Vector();
            laid[i] = new Vector();
        }
        // vo gets 2 for draw, 3 for take and 4 for throw.
        deckCommand = new Message3("Bốc", new vo(this, 2));
        eatCommand = new Message3("Ăn", new vo(this, 3));
        throwCommand = new Message3("Đánh", new vo(this, 4));
    }

    public final void reset() {
        super.reset();
        for (int i = 0; i < 4; i++) {
            thrown[i].removeAllElements();
            laid[i].removeAllElements();
        }
        deckLeft = 0;
        lastThrown = -1;
        mustThrow = false;
        waitingReply = false;
        selectedIndex = 0;
        scores = null;
    }

    /** 20: the deal: seconds a turn has, own cards, who begins, cards left in the deck. */
    public final void startRound(byte seconds, Vector hand, int firstPlayer, int deck) {
        reset();
        sort(hand);
        handCards = hand;
        deckLeft = deck;
        // The base starts the turn and its countdown. mustThrow is set after that, and the
        // commands after mustThrow.
        startRound(firstPlayer, seconds);
        playing = true;
        // who begins holds ten cards and only throws
        mustThrow = firstPlayer == GameMidlet2.session.id;
        layoutHand();
        updateCommands();
    }

    /** 21: a player threw a card; nextPlayer is whose turn it is. */
    public final void cardThrown(int playerId, int nextPlayer, byte card, byte unused) {
        waitingReply = false;
        int seat = indexOfSeat(playerId);
        if (seat != -1 && seat < 4) {
            thrown[seat].addElement(new Card2(card, true));
        }
        if (playerId == GameMidlet2.session.id) {
            removeFromHand(card);
            // Here the own throw clears mustThrow right away, before the turn passes.
            mustThrow = false;
        }
        lastThrown = card;
        nextTurn(nextPlayer);
    }

    /** 70: the game at the table was called off. */
    public final void resetGame() {
        reset();
        va.closeDialog();
    }

    /** 49: a player drew from the deck; the cards left in it. */
    public final void playerDrew(int playerId, int left) {
        deckLeft = left;
        // The own draw gets no label; its card comes with 63.
        if (playerId != GameMidlet2.session.id) {
            setPlayerLabel(playerId, "Bốc");
        }
        lastThrown = -1;
        needsRepaint = true;
    }

    /** 51: the end: each player's points and the cards he kept (-1 ends a list). */
    public final void showResult(int[] points, int[][] cards) {
        scores = points;
        playing = false;
        turnPlayer = -1;
        // endRound runs before the kept cards and points are filled in. scores stays set until
        // reset.
        endRound();
        for (int i = 0; i < 4 && i < players.size(); i++) {
            Player3 p = (Player3) players.elementAt(i);
            if (p.id == -1) {
                continue;
            }
            laid[i].removeAllElements();
            for (int j = 0; j < cards[i].length && cards[i][j] != -1; j++) {
                laid[i].addElement(new Card2((byte) cards[i][j], true));
            }
            setPlayerLabel(p.id, points[i] + " điểm");
        }
        updateCommands();
    }

    /** 62: the state of a game already running: seconds a turn, whose turn, cards in the deck, what each seat threw and laid, the card last thrown. */
    public final void restoreTable(byte seconds, int turn, int deck, int[][] thrownCards, int[][] laidCards, int last) {
        reset();
        deckLeft = deck;
        startRound(turn, seconds);
        playing = true;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < thrownCards[i].length && thrownCards[i][j] != -1; j++) {
                thrown[i].addElement(new Card2((byte) thrownCards[i][j], true));
            }
            for (int j = 0; j < laidCards[i].length && laidCards[i][j] != -1; j++) {
                laid[i].addElement(new Card2((byte) laidCards[i][j], true));
            }
        }
        // The cast keeps -1 as -1, meaning nothing can be taken.
        lastThrown = (byte) last;
        updateCommands();
    }

    /** 63: the card the own draw brought. */
    public final void addDrawnCard(byte card) {
        waitingReply = false;
        Card2 drawn = new Card2(card, true);
        // Starts face up at the centre; layoutHand then moves it into place.
        drawn.posX = va.screenCenterX;
        drawn.posY = va.screenCenterY;
        drawn.faceUp = true;
        handCards.addElement(drawn);
        deckLeft--;
        mustThrow = true;
        lastThrown = -1;
        layoutHand();
        updateCommands();
    }

    /** 64: a player took the thrown card (or drew, when none is given); kind 1 is a card that completes a set. */
    public final void playerTook(boolean taken, byte card, int playerId, byte kind) {
        waitingReply = false;
        int seat = indexOfSeat(playerId);
        if (taken) {
            // the card leaves the pile of the one who threw it
            for (int i = 0; i < 4; i++) {
                Vector pile = thrown[i];
                // Only the top of each pile is compared, seats 0 to 3. The first pile whose top
                // matches loses it.
                if (pile.size() > 0 && ((Card2) pile.lastElement()).cardId == card) {
                    pile.removeElementAt(pile.size() - 1);
                    break;
                }
            }
            if (seat != -1 && seat < 4) {
                laid[seat].addElement(new Card2(card, true));
            }
            if (playerId == GameMidlet2.session.id) {
                handCards.addElement(new Card2(card, true));
                mustThrow = true;
                layoutHand();
            }
            setPlayerLabel(playerId, kind == 1 ? "Ăn chốt" : "Ăn");
        } else {
            setPlayerLabel(playerId, "Bốc");
        }
        lastThrown = -1;
        updateCommands();
    }

    /** 65: a player laid his sets down (-1 separates the sets); forced: he had to; he may still add cards to others' sets. */
    public final void playerLaidDown(boolean forced, int[] cards, boolean canAdd, int playerId) {
        int seat = indexOfSeat(playerId);
        // A meld from an unknown seat is dropped whole.
        if (seat == -1 || seat >= 4) {
            return;
        }
        for (int i = 0; i < cards.length; i++) {
            // The separators are skipped, so all sets end up in one row.
            if (cards[i] == -1) {
                continue;
            }
            laid[seat].addElement(new Card2((byte) cards[i], true));
            if (playerId == GameMidlet2.session.id) {
                removeFromHand((byte) cards[i]);
            }
        }
        layoutHand();
        setPlayerLabel(playerId, forced ? "Hạ bắt buộc" : "Hạ phỏm");
    }

    /** 67: the laying down begins (first round of it), or the seat that lays down now. */
    public final void showLayingDown(boolean first, byte seat) {
        // seat is an index into players. The label is set through that player's id.
        if (first && seat >= 0 && seat < players.size()) {
            Player3 p = (Player3) players.elementAt(seat);
            setPlayerLabel(p.id, "Hạ bài");
        }
        needsRepaint = true;
    }

    /** 68: the turn passes to a seat. */
    public final void passTurnTo(byte seat) {
        if (seat >= 0 && seat < players.size()) {
            nextTurn(((Player3) players.elementAt(seat)).id);
        }
    }

    /** 69: a player left during the game. */
    public final void playerLeft(int playerId) {
        int seat = indexOfSeat(playerId);
        // Piles are cleared before removePlayer, which takes the seat away.
        if (seat != -1 && seat < 4) {
            thrown[seat].removeAllElements();
            laid[seat].removeAllElements();
        }
        removePlayer(playerId);
    }

    private void nextTurn(int nextPlayer) {
        turnPlayer = nextPlayer;
        // The turn's time is counted again from here.
        resetCountdown();
        if (nextPlayer == GameMidlet2.session.id) {
            mustThrow = false;
        }
        updateCommands();
    }

    private void updateCommands() {
        // Outside a game the commands are left to setStarted(false).
        if (!playing) {
            setStarted(false);
            return;
        }
        // The center command is hidden for the whole game.
        centerCommand = null;
        if (turnPlayer != GameMidlet2.session.id || waitingReply) {
            leftCommand = null;
            rightCommand = null;
        } else if (mustThrow) {
            leftCommand = null;
            rightCommand = throwCommand;
        } else {
            leftCommand = lastThrown != -1 ? eatCommand : null;
            rightCommand = deckCommand;
        }
    }

    /** Draws from the deck. */
    public final void playCard() {
        if (turnPlayer != GameMidlet2.session.id || mustThrow || waitingReply) {
            return;
        }
        // Marked before sending, so a second press or the timer does nothing until the reply
        // comes.
        waitingReply = true;
        updateCommands();
        CommandSender.instance.sendCommand(roomId, tableId);
    }

    /** Takes the card the player before threw. */
    protected final void passTurn() {
        if (turnPlayer != GameMidlet2.session.id || mustThrow || waitingReply || lastThrown == -1) {
            return;
        }
        waitingReply = true;
        updateCommands();
        ServerSender.getInstance().sendTakeCard(roomId, tableId, 1);
    }

    /** Throws the card under the cursor. */
    public final void sendPendingMove() {
        if (turnPlayer != GameMidlet2.session.id || !mustThrow || waitingReply || handCards.size() == 0) {
            return;
        }
        if (selectedIndex < 0 || selectedIndex >= handCards.size()) {
            selectedIndex = 0;
        }
        waitingReply = true;
        updateCommands();
        // The hand is unchanged until the throw (21) comes back.
        byte card = ((Card2) handCards.elementAt(selectedIndex)).cardId;
        CommandSender.instance.sendCards(roomId, tableId, new byte[] {card});
    }

    private void removeFromHand(byte card) {
        // Searches from the end and removes only one card, even when the same value appears twice.
        for (int i = handCards.size() - 1; i >= 0; i--) {
            if (((Card2) handCards.elementAt(i)).cardId == card) {
                handCards.removeElementAt(i);
                break;
            }
        }
        // After removing the last card the index becomes -1; sendPendingMove resets it to 0.
        if (selectedIndex >= handCards.size()) {
            selectedIndex = handCards.size() - 1;
        }
        layoutHand();
    }

    private static void sort(Vector cards) {
        for (int i = 0; i < cards.size() - 1; i++) {
            for (int j = i + 1; j < cards.size(); j++) {
                Card2 a = (Card2) cards.elementAt(i);
                Card2 b = (Card2) cards.elementAt(j);
                if (a.cardId > b.cardId) {
                    cards.setElementAt(b, i);
                    cards.setElementAt(a, j);
                }
            }
        }
    }

    private int handStep() {
        // Shared by layout and the tap test so both use the same step. max(…, 1) avoids dividing
        // by zero on an empty hand. For example, width 240 with 10 cards gives 20, capped at 2 *
        // cardSpacing.
        return Math.min((va.screenWidth - 40) / Math.max(handCards.size(), 1), cardSpacing * 2);
    }

    private void layoutHand() {
        int step = handStep();
        int x = va.screenCenterX - step * (handCards.size() - 1) / 2;
        // The hand sits 45 pixels above the bottom margin.
        int y = va.screenHeight - Widget.bottomMargin - 45;
        for (int i = 0; i < handCards.size(); i++) {
            ((Card2) handCards.elementAt(i)).setTarget(x + i * step, y);
        }
    }

    public final void update() {
        super.update();
        for (int i = 0; i < handCards.size(); i++) {
            ((Card2) handCards.elementAt(i)).animateStep();
        }
        // the own time ran out: draw, or throw the card under the cursor
        if (playing && !waitingReply && turnPlayer == GameMidlet2.session.id && timeLimit > 0
                && timeLimit - elapsed < 0) {
            if (mustThrow) {
                sendPendingMove();
            } else {
                playCard();
            }
        }
    }

    public final void handleInput() {
        if (playing && handCards.size() > 0) {
            int step = handStep();
            Card2 first = (Card2) handCards.elementAt(0);
            // Taps within 40 pixels above or below the hand's row select a card.
            if (va.pointerUp && va.isPointerInside(0, first.targetY - 40, va.screenWidth, 80)) {
                // Slots are centred on each target. With targetX 48, step 16 and pointerX 75, the
                // slot is (75 - 40) / 16 = 2. Division truncates toward zero, so a tap up to one
                // step left of the first slot still gives 0.
                int i = (va.pointerX - (first.targetX - step / 2)) / step;
                if (i >= 0 && i < handCards.size()) {
                    selectedIndex = i;
                }
                // The tap is consumed, so the base screen does not handle it again.
                va.pointerUp = false;
            }
            if (va.keyPressed[4]) {
                va.keyPressed[4] = false;
                // Left and right wrap around the hand.
                selectedIndex = selectedIndex <= 0 ? handCards.size() - 1 : selectedIndex - 1;
            } else if (va.keyPressed[6]) {
                va.keyPressed[6] = false;
                selectedIndex = selectedIndex >= handCards.size() - 1 ? 0 : selectedIndex + 1;
            }
        }
        super.handleInput();
    }

    private void drawCard(Graphics g, Card2 card) {
        if (va.screenWidth > 200) {
            card.drawCardWithShadow(g);
        } else {
            card.drawSpecialCard(g);
        }
    }

    private void drawRow(Graphics g, Vector cards, int x, int y) {
        int start = x - cardSpacing * (cards.size() - 1) / 2;
        for (int i = 0; i < cards.size(); i++) {
            Card2 card = (Card2) cards.elementAt(i);
            card.posX = start + i * cardSpacing;
            card.posY = y;
            drawCard(g, card);
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        drawPlayers(g);
        if (playing) {
            FontRenderer.instance.drawString(g, String.valueOf(deckLeft), va.screenCenterX, va.screenCenterY - 6, 2);
        }
        for (int seat = 0; seat < 4 && seat < players.size(); seat++) {
            MovingPoint pile = pilePositions[seatPositions[seat]];
            drawRow(g, thrown[seat], pile.currentX, pile.currentY);
            // The laid row sits 18 pixels below the thrown row.
            drawRow(g, laid[seat], pile.currentX, pile.currentY + 18);
        }
        for (int i = 0; i < handCards.size(); i++) {
            Card2 card = (Card2) handCards.elementAt(i);
            int y = card.posY;
            if (i == selectedIndex && playing) {
                // Raised 10 pixels only while it is painted; posY is restored, so the layout stays
                // unchanged.
                card.posY -= 10;
            }
            drawCard(g, card);
            card.posY = y;
        }
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vz");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
