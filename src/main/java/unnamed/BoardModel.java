/*
 * Runs the client side of a Tien len game: the own hand sorted by cardId and laid out along the
 * bottom, the last play centred on the table, whose turn it is, and at the end each seat's place,
 * money and remaining cards. Server messages come in through onDeal, onPlay, onTurn, onResult and
 * showCards, and each of these ends by refreshing the soft keys through updateTurn. The player
 * acts through handleInput, which raises cards by setting faceUp, and through sendPendingMove or
 * passTurn. These set locked or pendingConfirm until the next play or pass message clears them.
 * update animates the cards each frame and acts by itself when the own turn's time runs out.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Tien len table: the own thirteen cards (chosen ones stand raised), the cards last played in the middle,
 * whose turn it is, and at the end each player's place and left cards. A card's value is cardId / 4.
 */
public final class BoardModel extends GameScreen {
    public static BoardModel instance;
    /** instant wins (tới trắng) are played at this table */
    public boolean instantWins = true;
    /** the pass is being confirmed */
    public boolean pendingConfirm;
    /** cards were played in this turn */
    public boolean cardsPlayed;
    /** the own play is on its way to the server */
    public boolean locked;
    /** the card under the cursor, -1 none */
    public int selectedIndex;
    /** the cards last played and who played them */
    private Vector tableCards = new Vector();
    /**
     * Id of whoever made the last play, -1 while the table is empty at the start of a round.
     */
    private int lastPlayer = -1;
    /** the cards each seat shows at the end */
    private Vector[] shownCards = new Vector[] {new Vector(), new Vector(), new Vector(), new Vector(), new Vector()};
    private Message3 playCommand;
    private Message3 passCommand;
    private static final String[] PLACES = {"Nhất", "Nhì", "Ba", "Bét"};

    static {
        CalraRel.classLoaded("vp");
    }

    public BoardModel() {
        // The two commands are built once; updateTurn only puts them on the soft keys or takes
        // them off.
        playCommand = new Message3("Đánh", new vo(this, 4));
        passCommand = new Message3("Bỏ lượt", new vo(this, 3));
    }

    /**
     * Passing -1 also lowers every raised card, which clears the choice. The timeout in update
     * relies on this before it raises only the lowest card.
     */
    public static void setSelection(BoardModel board, int index) {
        board.selectedIndex = index;
        if (index == -1) {
            for (int i = 0; i < board.handCards.size(); i++) {
                ((Card2) board.handCards.elementAt(i)).faceUp = false;
            }
        }
    }

    /**
     * onDeal calls this before each deal, so no cards, labels or flags from the last game carry
     * over.
     */
    public final void reset() {
        super.reset();
        tableCards.removeAllElements();
        lastPlayer = -1;
        for (int i = 0; i < shownCards.length; i++) {
            shownCards[i].removeAllElements();
        }
        cardsPlayed = false;
        pendingConfirm = false;
        locked = false;
        selectedIndex = 0;
    }

    /** 20: the deal: own cards, seconds a turn has, who begins. */
    public final void onDeal(int firstPlayer, byte seconds, Vector cards) {
        reset();
        // Ascending cardId puts the lowest card first, which the timeout in update relies on.
        // Since a card's value is cardId / 4, ids 9 and 10 (both value 2) end up side by side.
        sortCards(cards);
        handCards = cards;
        // Targets are set first and the positions are then moved to the screen centre, so every
        // card slides from the centre to its slot.
        layoutHand();
        for (int i = 0; i < handCards.size(); i++) {
            Card2 card = (Card2) handCards.elementAt(i);
            card.posX = va.screenCenterX;
            card.posY = va.screenCenterY;
        }
        startRound(firstPlayer, seconds);
        // updateTurn does nothing but setStarted(false) while playing is false, so the flag must
        // be set before the keys are refreshed.
        playing = true;
        updateTurn();
    }

    /** 21: a player played cards; nextPlayer is whose turn it is. */
    public final void onPlay(int playerId, byte[] cards, int nextPlayer) {
        // Any play message answers the own pending send, so the lock is released here.
        locked = false;
        tableCards.removeAllElements();
        // Played cards fly in from the player's avatar, or from the screen centre when the id has
        // no seat.
        int seat = indexOfSeat(playerId);
        int fromX = va.screenCenterX;
        int fromY = va.screenCenterY;
        if (seat != -1) {
            fromX = avatarPositions[seatPositions[seat]].currentX;
            fromY = avatarPositions[seatPositions[seat]].currentY;
        }
        for (int i = 0; i < cards.length; i++) {
            Card2 card = new Card2(cards[i], true);
            card.posX = fromX;
            card.posY = fromY;
            tableCards.addElement(card);
            // Only the own plays take cards out of the hand. Every card with that id is removed,
            // and the loop scans backwards so a removal never shifts an index not yet visited.
            if (playerId == GameMidlet2.session.id) {
                for (int j = handCards.size() - 1; j >= 0; j--) {
                    if (((Card2) handCards.elementAt(j)).cardId == cards[i]) {
                        handCards.removeElementAt(j);
                    }
                }
            }
        }
        layoutTable();
        layoutHand();
        // Keeps the cursor inside the hand. With 5 cards, the cursor on 4 and 2 cards played, it
        // moves to 2; an emptied hand leaves it at -1.
        if (selectedIndex >= handCards.size()) {
            selectedIndex = handCards.size() - 1;
        }
        lastPlayer = playerId;
        // Removes any earlier label, such as a pass, from the seat that just played.
        setPlayerLabel(playerId, null);
        nextTurn(nextPlayer);
    }

    /** 49: a player passed; nextPlayer plays; a new round clears the table. */
    public final void onTurn(int passer, int nextPlayer, boolean newRound) {
        locked = false;
        pendingConfirm = false;
        setPlayerLabel(passer, "Bỏ lượt");
        if (newRound) {
            // On a new round the table empties, so the next player has no pass key (see
            // updateTurn). Every seat's label is also cleared, skipping players whose id is -1.
            tableCards.removeAllElements();
            lastPlayer = -1;
            for (int i = 0; i < players.size(); i++) {
                Player3 p = (Player3) players.elementAt(i);
                if (p.id != -1) {
                    setPlayerLabel(p.id, null);
                }
            }
        }
        nextTurn(nextPlayer);
    }

    /** 51: a player's place at the end, the money won or lost and the money he now has. */
    public final void onResult(int playerId, byte place, int change, int money) {
        // A place outside 1..4 gets no label, but the score change and the money still update.
        if (place >= 1 && place <= PLACES.length) {
            setPlayerLabel(playerId, PLACES[place - 1]);
        }
        showScoreDelta(playerId, change);
        Player3 p = findPlayer(playerId);
        if (p != null) {
            p.setMoney(money);
        }
        if (playerId == GameMidlet2.session.id) {
            GameMidlet2.session.setMoney(money);
        }
        // With playing false, updateTurn calls setStarted(false) instead of setting the keys.
        playing = false;
        turnPlayer = -1;
        endRound();
        updateTurn();
    }

    /** The cards a player still holds, shown at his seat. */
    public final void showCards(int playerId, byte[] cards) {
        int seat = indexOfSeat(playerId);
        // A player without a seat, a seat past the fifth list or a null array is ignored. A seat's
        // earlier cards are replaced, not added to.
        if (seat == -1 || seat >= shownCards.length || cards == null) {
            return;
        }
        shownCards[seat].removeAllElements();
        for (int i = 0; i < cards.length; i++) {
            shownCards[seat].addElement(new Card2(cards[i], true));
        }
    }

    public final void showSeatText(int playerId, String text) {
        setPlayerLabel(playerId, text);
    }

    private void nextTurn(int nextPlayer) {
        turnPlayer = nextPlayer;
        // Each new turn clears cardsPlayed and calls resetCountdown before the keys are refreshed.
        cardsPlayed = false;
        resetCountdown();
        updateTurn();
    }

    private void updateTurn() {
        if (!playing) {
            setStarted(false);
            return;
        }
        // Keys get commands only on the own turn. The pass key appears only when cards lie on the
        // table.
        if (turnPlayer == GameMidlet2.session.id) {
            rightCommand = playCommand;
            // the first play of a round cannot be passed
            leftCommand = tableCards.size() > 0 ? passCommand : null;
        } else {
            rightCommand = null;
            leftCommand = null;
        }
        centerCommand = null;
    }

    /** Plays the chosen cards. */
    public final void sendPendingMove() {
        // locked stops a second send until a play or pass message clears it.
        if (locked || !playing || turnPlayer != GameMidlet2.session.id) {
            return;
        }
        Vector chosen = new Vector();
        for (int i = 0; i < handCards.size(); i++) {
            Card2 card = (Card2) handCards.elementAt(i);
            if (card.faceUp) {
                chosen.addElement(card);
            }
        }
        // Nothing is raised, so a message is shown and nothing is locked or sent.
        if (chosen.size() == 0) {
            va.showMessage("Hãy chọn bài để đánh.");
            return;
        }
        byte[] ids = new byte[chosen.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Card2) chosen.elementAt(i)).cardId;
        }
        // The hand is not changed here. Cards leave it only when onPlay reports a play by the own
        // id.
        locked = true;
        CommandSender.instance.sendCards(roomId, tableId, ids);
    }

    /** Asks before passing. */
    protected final void passTurn() {
        // The same rule as the pass key: no pass when it is not the own turn or the table is
        // empty. pendingConfirm is cleared again by onTurn.
        if (locked || turnPlayer != GameMidlet2.session.id || tableCards.size() == 0) {
            return;
        }
        pendingConfirm = true;
        va.showConfirm("Bạn muốn bỏ lượt?", new ConfirmAction2(this));
    }

    private static void sortCards(Vector cards) {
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

    /**
     * Space between hand cards is the screen width minus 40, split by the card count, capped at
     * twice cardSpacing. On a 240-wide screen with 13 cards, 200 / 13 = 15. n is at least 1, so an
     * empty hand never divides by zero.
     */
    private int handStep() {
        int n = Math.max(handCards.size(), 1);
        int step = (va.screenWidth - 40) / n;
        return Math.min(step, cardSpacing * 2);
    }

    private void layoutHand() {
        int step = handStep();
        // Centres the row. With 13 cards at step 15, the first card sits 15 * 12 / 2 = 90 pixels
        // left of the centre.
        int x = va.screenCenterX - step * (handCards.size() - 1) / 2;
        int y = va.screenHeight - Widget.bottomMargin - 45;
        for (int i = 0; i < handCards.size(); i++) {
            Card2 card = (Card2) handCards.elementAt(i);
            card.setTarget(x + i * step, y);
        }
    }

    private void layoutTable() {
        // The last play is spaced by cardSpacing and centred around the screen centre.
        int x = va.screenCenterX - cardSpacing * (tableCards.size() - 1) / 2;
        for (int i = 0; i < tableCards.size(); i++) {
            ((Card2) tableCards.elementAt(i)).setTarget(x + i * cardSpacing, va.screenCenterY);
        }
    }

    public final void update() {
        super.update();
        for (int i = 0; i < handCards.size(); i++) {
            ((Card2) handCards.elementAt(i)).animateStep();
        }
        for (int i = 0; i < tableCards.size(); i++) {
            ((Card2) tableCards.elementAt(i)).animateStep();
        }
        // the time of the own turn ran out: pass, or play the lowest card when the round is new
        if (playing && !locked && turnPlayer == GameMidlet2.session.id && timeLimit > 0
                && timeLimit - elapsed < 0) {
            // On timeout with cards on the table, one command is sent and the lock set. On an
            // empty table the round's first play cannot be passed, so only the lowest card (index
            // 0 of the sorted hand) is raised and played.
            if (tableCards.size() > 0) {
                locked = true;
                CommandSender.instance.sendCommand(roomId, tableId);
            } else if (handCards.size() > 0) {
                setSelection(this, -1);
                ((Card2) handCards.elementAt(0)).faceUp = true;
                sendPendingMove();
            }
        }
    }

    public final void handleInput() {
        if (playing && handCards.size() > 0) {
            int step = handStep();
            Card2 first = (Card2) handCards.elementAt(0);
            // A tap within 40 pixels of the hand row picks a card by its x: (pointerX - (firstX -
            // step / 2)) / step. With the first card at x 30 and step 15, a tap at x 50 gives (50
            // - 23) / 15 = 1. Results past the end clamp to the last card, and negative ones are
            // ignored.
            if (va.pointerUp && va.isPointerInside(0, first.targetY - 40, va.screenWidth, 80)) {
                int i = (va.pointerX - (first.targetX - step / 2)) / step;
                if (i >= handCards.size()) {
                    i = handCards.size() - 1;
                }
                if (i >= 0) {
                    selectedIndex = i;
                    toggle(i);
                }
                // The tap is consumed, so it acts only once.
                va.pointerUp = false;
            }
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            // Left and right move the cursor and wrap around the hand; up or down raises or lowers
            // the card under it. Each key is cleared once used, so one press acts once.
            if (va.keyPressed[4]) {
                va.keyPressed[4] = false;
                selectedIndex = selectedIndex <= 0 ? handCards.size() - 1 : selectedIndex - 1;
            } else if (va.keyPressed[6]) {
                va.keyPressed[6] = false;
                selectedIndex = selectedIndex >= handCards.size() - 1 ? 0 : selectedIndex + 1;
            } else if (va.keyPressed[2] || va.keyPressed[8]) {
                va.keyPressed[2] = false;
                va.keyPressed[8] = false;
                toggle(selectedIndex);
            }
        }
        super.handleInput();
    }

    private void toggle(int i) {
        if (i >= 0 && i < handCards.size()) {
            Card2 card = (Card2) handCards.elementAt(i);
            card.faceUp = !card.faceUp;
        }
    }

    /**
     * The card is drawn dy pixels off its position and posY is then restored. Raising a chosen
     * card is therefore only visual and never disturbs its animation.
     */
    private void drawCard(Graphics g, Card2 card, int dy) {
        int y = card.posY;
        card.posY += dy;
        if (va.screenWidth > 200) {
            if (GameCanvas2.instance.hasPointerEvents()) {
                card.drawCardWithBg(g);
            } else {
                card.drawCardWithShadow(g);
            }
        } else {
            card.drawSpecialCard(g);
        }
        card.posY = y;
    }

    public final void paint(Graphics g) {
        super.paint(g);
        drawPlayers(g);
        for (int i = 0; i < tableCards.size(); i++) {
            drawCard(g, (Card2) tableCards.elementAt(i), 0);
        }
        // Cards shown at the end do not animate. Each frame they are placed around their seat's
        // pile position, centred by cardSpacing.
        for (int seat = 0; seat < shownCards.length && seat < players.size(); seat++) {
            MovingPoint pile = pilePositions[seatPositions[seat]];
            for (int i = 0; i < shownCards[seat].size(); i++) {
                Card2 card = (Card2) shownCards[seat].elementAt(i);
                card.posX = pile.currentX - cardSpacing * (shownCards[seat].size() - 1) / 2 + i * cardSpacing;
                card.posY = pile.currentY;
                drawCard(g, card, 0);
            }
        }
        for (int i = 0; i < handCards.size(); i++) {
            Card2 card = (Card2) handCards.elementAt(i);
            drawCard(g, card, card.faceUp ? -10 : 0);
            // A small triangle above the card marks the cursor, and only while a game is running.
            if (i == selectedIndex && playing) {
                g.setColor(0xfff558);
                g.fillTriangle(card.posX - 4, card.posY - 50, card.posX + 4, card.posY - 50, card.posX, card.posY - 44);
            }
        }
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vp");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
