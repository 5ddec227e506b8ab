package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Tien len table: the own thirteen cards (chosen ones stand raised), the cards last played in the middle,
 * whose turn it is, and at the end each player's place. A card's value is kind / 4. GameMessageHandler feeds it.
 */
public final class BattleState extends BaseScreen {
    /**
     * The one table the handlers talk to; staticSuperCleaningRoutine sets it back to null.
     */
    public static BattleState instance;
    /** instant wins (tới trắng) are played at this table */
    public boolean instantWins = true;
    /** cards were played in this turn */
    public boolean hasPlayed;
    private Vector hand = new Vector();
    private Vector pile = new Vector();
    private int turnId = -1;
    private int turnSeconds;
    private long turnStart;
    private boolean inRound;
    private boolean locked;
    /** The card under the cursor, -1 none (ResetSelectionAction). */
    public int selectedIndex;
    /** The pass is being confirmed (ConfirmBattleAction answers it). */
    public boolean confirmed;
    private TaskEntry playCommand = new TaskEntry("Đánh", new TienLenAction(this, 0));
    private TaskEntry passCommand = new TaskEntry("Bỏ lượt", new TienLenAction(this, 1));
    private static final String[] PLACES = { "Nhất", "Nhì", "Ba", "Bét" };

    static {
        CalraRel.classLoaded("kl");
    }

    /** Moves the cursor; -1: none, and the chosen cards are lowered again (as program 2 BoardModel.setSelection). */
    public static void setSelection(BattleState table, int index) {
        table.selectedIndex = index;
        if (index == -1) {
            for (int i = 0; i < table.hand.size(); i++) {
                ((Card) table.hand.elementAt(i)).flipped = false;
            }
        }
    }

    /** 20: the deal: the own cards, the seconds a turn has, who begins. */
    public final void deal(int firstId, byte seconds, Vector cards) {
        // Sorts the dealt cards in place by kind, lowest first. The timeout in tick relies on
        // index 0 being the lowest card. The sorted Vector itself becomes the hand, so it is
        // shared with the caller.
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
        hand = cards;
        pile.removeAllElements();
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            // Every card starts at the centre, and layoutHand only sets the targets, so moveStep
            // slides the deal out from the middle.
            card.setPosition(Game.centerX, Game.centerY);
        }
        layoutHand();
        turnSeconds = seconds;
        inRound = true;
        // The cursor starts on the lowest card.
        selectedIndex = 0;
        nextTurn(firstId);
    }

    /** 21: a player played cards; next is whose turn it is. */
    public final void playCards(int playerId, byte[] cards, int next) {
        locked = false;
        pile.removeAllElements();
        // playerIndex gives -1 for a player not seated here; his cards then fly in from the top
        // centre instead of from an avatar.
        int index = BaseScreen.playerIndex(playerId);
        for (int i = 0; i < cards.length; i++) {
            Card card = new Card(cards[i], true);
            if (index != -1) {
                card.setPosition(BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].x,
                        BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].y);
            } else {
                card.setPosition(Game.centerX, 0);
            }
            pile.addElement(card);
            // Only the own play removes cards from the hand. Every card of that kind goes, and the
            // walk runs backwards so removeElementAt skips no element.
            if (playerId == myId()) {
                for (int j = hand.size() - 1; j >= 0; j--) {
                    if (((Card) hand.elementAt(j)).kind == cards[i]) {
                        hand.removeElementAt(j);
                    }
                }
            }
        }
        // Centres the pile. With 3 cards and a spacing of 10 it starts at centerX - 10, giving
        // centerX - 10, centerX and centerX + 10.
        int x = Game.centerX - BaseScreen.cardSpacing * (pile.size() - 1) / 2;
        for (int i = 0; i < pile.size(); i++) {
            ((Card) pile.elementAt(i)).setTarget(x + i * BaseScreen.cardSpacing, Game.centerY);
        }
        layoutHand();
        // Keeps the cursor inside the smaller hand; an empty hand leaves it at -1.
        if (selectedIndex >= hand.size()) {
            selectedIndex = hand.size() - 1;
        }
        nextTurn(next);
    }

    /** 49: a player passed; next plays; a new round clears the middle. */
    public final void passTurn(int passer, int next, boolean newRound) {
        // Any answer from the server frees the lock that playChosen or the timeout in tick set.
        locked = false;
        confirmed = false;
        showMessage(nameOf(passer) + " bỏ lượt");
        // Emptying the middle lets the next player lead, and updateButtons then offers no pass.
        if (newRound) {
            pile.removeAllElements();
        }
        nextTurn(next);
    }

    /** 51: a player's place at the end, the money won or lost and the money he now has. */
    public final void setResult(int playerId, byte place, int change, int money) {
        // place counts from 1. Outside 1..4 the others see no line, and the own message has an
        // empty place name.
        if (place >= 1 && place <= PLACES.length) {
            showMessage(nameOf(playerId) + ": " + PLACES[place - 1] + " (" + (change > 0 ? "+" : "") + change + "$)");
        }
        if (playerId == myId()) {
            Game.showMessage("Bạn về " + (place >= 1 && place <= PLACES.length ? PLACES[place - 1] : "") + ", còn "
                    + Game.formatMoney(money) + "$");
        }
        // When inRound is false, updateButtons leaves both commands as they are.
        inRound = false;
        turnId = -1;
        updateButtons();
        // the table waits for the next game: ready / start and the table's menu again
        BaseScreen.endGame();
    }

    /** The cards a player still holds (50 at the end, 53 an instant win), shown at his seat; null clears. */
    public final void showCards(int playerId, byte[] cards) {
        locked = false;
        inRound = false;
        turnId = -1;
        // The own hand and the middle are emptied even when cards is null or the player is not
        // seated.
        hand.removeAllElements();
        pile.removeAllElements();
        updateButtons();
        int index = BaseScreen.playerIndex(playerId);
        if (index == -1 || cards == null) {
            return;
        }
        // The left cards go from the player's avatar to the middle, centred as in playCards.
        int x = Game.centerX - BaseScreen.cardSpacing * (cards.length - 1) / 2;
        for (int i = 0; i < cards.length; i++) {
            Card card = new Card(cards[i], true);
            card.setPosition(BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].x,
                    BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].y);
            card.setTarget(x + i * BaseScreen.cardSpacing, Game.centerY);
            pile.addElement(card);
        }
    }

    private int myId() {
        return GameMidlet.localPlayer.id;
    }

    private static String nameOf(int playerId) {
        int index = BaseScreen.playerIndex(playerId);
        // An unseated player has an empty name, so the message then begins with " bỏ lượt".
        return index == -1 ? "" : ((Player2) BaseScreen.players.elementAt(index)).name;
    }

    private void nextTurn(int next) {
        turnId = next;
        hasPlayed = false;
        // Restarts the countdown that tick and paint read.
        turnStart = System.currentTimeMillis();
        updateButtons();
    }

    private void updateButtons() {
        // Outside a round the commands are left untouched.
        if (inRound && turnId == myId()) {
            rightCommand = playCommand;
            // the first play of a round cannot be passed
            leftCommand = pile.size() > 0 ? passCommand : null;
        } else if (inRound) {
            leftCommand = null;
            rightCommand = null;
        }
    }

    /** Plays the chosen cards. */
    final void playChosen() {
        // locked stops a second send until the server answers with 21, 49 or the end.
        if (locked || !inRound || turnId != myId()) {
            return;
        }
        int n = 0;
        for (int i = 0; i < hand.size(); i++) {
            if (((Card) hand.elementAt(i)).flipped) {
                n++;
            }
        }
        if (n == 0) {
            Game.showMessage("Hãy chọn bài để đánh.");
            return;
        }
        // The array needs its size first, so the cards are counted, then collected. They are sent
        // in hand order, lowest kind first.
        byte[] ids = new byte[n];
        n = 0;
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            if (card.flipped) {
                ids[n++] = card.kind;
            }
        }
        // The cards stay in the hand; only the server's 21 removes them.
        locked = true;
        SocialPacketSender.instance.sendCards(BaseScreen.roomId, BaseScreen.tableId, ids);
    }

    /** Passes the turn (not the first play of a round). */
    final void pass() {
        // confirmed keeps a second dialog from opening. An empty middle means a lead, which cannot
        // be passed.
        if (locked || confirmed || !inRound || turnId != myId() || pile.size() == 0) {
            return;
        }
        confirmed = true;
        Game.showConfirm("Bạn muốn bỏ lượt?", new ConfirmBattleAction(this));
    }

    private void layoutHand() {
        // step is (screenWidth - 40) / cards, at most twice cardSpacing. Width 240 with 13 cards
        // gives 200 / 13 = 15. An empty hand takes 0 and never divides by zero.
        int step = hand.size() > 0 ? (Game.screenWidth - 40) / hand.size() : 0;
        if (step > BaseScreen.cardSpacing * 2) {
            step = BaseScreen.cardSpacing * 2;
        }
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
        for (int i = 0; i < pile.size(); i++) {
            ((Card) pile.elementAt(i)).moveStep();
        }
        // the own time ran out: pass, or play the lowest card when the round is new
        if (inRound && !locked && turnId == myId() && turnSeconds > 0
                && (System.currentTimeMillis() - turnStart) / 1000L > turnSeconds) {
            // Integer seconds must exceed turnSeconds, so a 20-second turn ends after 21 whole
            // seconds. A turnSeconds of 0 means no limit.
            if (pile.size() > 0) {
                locked = true;
                SocialPacketSender.instance.sendCommand(BaseScreen.roomId, BaseScreen.tableId);
            } else if (hand.size() > 0) {
                // Raises only index 0, the lowest card after the deal's sort; playChosen sends it
                // and locks.
                for (int i = 0; i < hand.size(); i++) {
                    ((Card) hand.elementAt(i)).flipped = i == 0;
                }
                playChosen();
            }
        }
    }

    /** The keys move the cursor and choose cards: only on the board shown, not under a menu or a box. */
    public final void handleInput() {
        if (inRound && hand.size() > 0) {
            // setSelection can leave -1; a key press then starts from the first card.
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            // Each key is cleared when used, so neither the base class nor the next frame sees it
            // again. Left and right wrap around.
            if (Game.keys[4]) {
                Game.keys[4] = false;
                selectedIndex = selectedIndex <= 0 ? hand.size() - 1 : selectedIndex - 1;
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                selectedIndex = selectedIndex >= hand.size() - 1 ? 0 : selectedIndex + 1;
            } else if (Game.keys[2] || Game.keys[8]) {
                Game.keys[2] = false;
                Game.keys[8] = false;
                Card card = (Card) hand.elementAt(selectedIndex);
                card.flipped = !card.flipped;
            }
        }
        // The base class always gets the keys, also outside a round.
        super.handleInput();
    }

    private static void drawCard(Graphics g, Card card, int dy) {
        int y = card.posY;
        // Raises the card only for this drawing; posY is restored so the animation keeps its
        // place.
        card.posY += dy;
        if (Game.screenWidth > 200) {
            card.paintWithReflection(g);
        } else {
            card.paintCompact(g);
        }
        card.posY = y;
    }

    public final void paint(Graphics g) {
        super.paint(g);
        for (int i = 0; i < pile.size(); i++) {
            drawCard(g, (Card) pile.elementAt(i), 0);
        }
        for (int i = 0; i < hand.size(); i++) {
            Card card = (Card) hand.elementAt(i);
            drawCard(g, card, card.flipped ? -10 : 0);
            if (i == selectedIndex && inRound) {
                g.setColor(0xFFFF00);
                // The 28 × 44 frame follows the card when it is raised.
                g.drawRect(card.posX - 14, card.posY - 22 + (card.flipped ? -10 : 0), 28, 44);
            }
        }
        long left;
        // The seconds left are drawn only while they are above 0.
        if (inRound && turnId != -1 && (left = turnSeconds - (System.currentTimeMillis() - turnStart) / 1000L) > 0) {
            g.setColor(0xFFFFFF);
            g.drawString(String.valueOf(left), Game.centerX, Game.centerY + 30, Graphics.TOP | Graphics.HCENTER);
        }
        paintPlayers(g);
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("kl");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
