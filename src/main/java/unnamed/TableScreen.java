/*
 * Runs a four-seat card table where the local player arranges a 13-card hand, laid out as rows of
 * 3, 5 and 5 cards with gaps after indexes 2 and 7, raises up to two cards for the change command,
 * and sends the hand through exitTable. startMatch sorts and lays out the hand, and handleInput
 * and updateTimers drive selection and the countdown. applyResult stores every seat's cards, row
 * results, labels and scores and deals the last row first; tick then lowers dealStage so the
 * middle and first rows follow. paint draws all of this shared state.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class TableScreen extends GameScreen {

    public static TableScreen instance;
    private Message3 changeCommand;
    /**
     * Cards of each of the four seats, 13 per seat in row order. A first entry of -1 means the
     * seat's cards are unknown, and dealCards deals nothing for that seat.
     */
    private byte[][] seatHands;
    /**
     * One value per seat and row. paintStatusIcons draws a negative value as icon frame 2, a
     * positive value as frame 1, and nothing for zero.
     */
    private byte[][] rowResults;
    /**
     * Scores per seat, read at column dealStage, or at column 0 on a special win.
     */
    private int[][] scores;
    private boolean specialWin;
    /**
     * One flag per seat. A busted seat gets the fixed label from dealCards instead of its row
     * label. It must be set before dealCards runs.
     */
    private boolean[] busted;
    /**
     * Horizontal step in pixels between hand cards; layoutSeats may shrink it on touch screens.
     */
    private int cardSpacing;
    /**
     * Index into handCards of the card under the cursor; key input wraps it at both ends.
     */
    private int selectedIndex;
    /**
     * Left margin for the hand and the arrow, and also the upper limit for cardSpacing on touch
     * screens.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Cycles from 0 to 10 on each painted frame while choosing; its value mod 5 makes the
     * selection arrow bob.
     */
    private int animFrame;
    /**
     * Indexed by player position and set by markRevealed; while choosing, paint shows the mark
     * image over those opponents.
     */
    private boolean[] revealed;
    /**
     * Row labels per seat, reallocated empty on each reset and filled by applyResult.
     */
    private String[][] labels;
    // the deal of the results row by row, the cards dealt to each seat, the card being drawn
    boolean choosing;
    boolean showingResult;
    /**
     * The row being revealed: 2 after a normal applyResult, then counted down by tick. It also
     * selects the label, the score column and the row of result icons.
     */
    int dealStage;
    /**
     * Spacing for dealt row cards: 10 px on screens wider than 200, otherwise 6.
     */
    private int cardStep = va.screenWidth > 200 ? 10 : 6;
    Vector[] seatCards = new Vector[] {new Vector(), new Vector(), new Vector(), new Vector()};
    /**
     * Scratch card rebuilt by every paintCard call. The selection arrow reads its position right
     * after the selected card has been painted.
     */
    Card2 drawnCard = new Card2((byte) 0, true);
    private Image markImage = GameScreen.loadImage("mark");
    private Image arrowImage = GameScreen.loadImage("arrow");
    private SpriteSheet resultIcons = GameScreen.loadSheet("result", 16, 16);
    /**
     * Package-visible so that updateTimers can compare rightCommand with it and press it
     * automatically when time runs out.
     */
    Message3 doneCommand = new Message3("Xong", new BinhTableAction(this, 0));
    private Message3 nextCommand = new Message3("Tiếp", new BinhTableAction(this, 1));
    private Message3 resultCommand = new Message3("Bỏ qua", new BinhTableAction(this, 2));
    private Message3 waitCommand = new Message3("Chờ", null);

    static {
        CalraRel.classLoaded("qx");
    }

    public final void activate() {
        super.activate();
    }

    /**
     * Sizes depend on screen width: margins of 27 and 37 and a spacing of 12 px above 200 px,
     * otherwise 13, 16 and 10 px. Touch screens start at a spacing of 14 px.
     */
    public TableScreen() {
        selectedIndex = 0;
        specialWin = false;
        if (va.screenWidth > 200) {
            offsetX = 27;
            offsetY = 37;
        } else {
            offsetX = 13;
            offsetY = 16;
        }
        changeCommand = new Message3("Đổi", new SwapAction(this));
        if (va.screenWidth > 200) {
            cardSpacing = 12;
        } else {
            cardSpacing = 10;
        }
        if (GameCanvas2.instance.hasPointerEvents()) {
            cardSpacing = 14;
        }
    }

    /**
     * Clears the round: hand, commands, results and labels. rowResults and revealed are allocated
     * once and zeroed afterwards, and seatHands is refilled with -1 so that every seat counts as
     * unknown.
     */
    public final void reset() {
        super.reset();
        waiting = false;
        rightCommand = null;
        handCards.removeAllElements();
        specialWin = false;
        busted = null;
        scores = null;
        labels = new String[4][3];
        if (revealed == null) {
            rowResults = new byte[4][3];
            revealed = new boolean[4];
            for (int i = 0; i < 4; i++) {
                revealed[i] = false;
            }
        } else {
            for (int i = 0; i < 4; i++) {
                revealed[i] = false;
                for (int j = 0; j < 3; j++) {
                    rowResults[i][j] = 0;
                }
            }
        }
        if (seatHands == null) {
            seatHands = new byte[4][13];
        }
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 13; j++) {
                seatHands[i][j] = -1;
            }
        }
    }

    /**
     * Called once per frame. From dealStage 2, the first call deals cards 3 to 7 (the middle row),
     * and the second call deals cards 0 to 2 and offers the next command. With dealStage 0, as
     * after a special win, nothing happens.
     */
    protected final void tick() {
        if (dealStage > 0) {
            dealStage--;
            if (dealStage == 1) {
                dealCards(3, 8);
            } else if (dealStage == 0) {
                dealCards(0, 3);
                leftCommand = nextCommand;
            }
        }
    }

    public final void enterTable(byte roomId, byte tableId, int ownerId, int stake, Vector list) {
        reset();
        super.enterTable(roomId, tableId, ownerId, stake, list);
    }

    /**
     * seconds becomes the countdown limit, and the third argument is ignored. The given Vector
     * becomes the hand directly; it is laid out, then sorted.
     */
    public final void startMatch(byte seconds, Vector cards, int unused) {
        va.closeDialog();
        reset();
        prepareNewGame();
        choosing = true;
        timeLimit = seconds;
        handCards = cards;
        layoutSeats();
        Vector sorted = handCards;
        // Exchange sort on cardId only. The Card2 objects keep their positions, so the layout
        // stays and only the faces move into ascending order; for example, ids 9, 2, 5 become 2,
        // 5, 9.
        for (int i = 0; i < sorted.size() - 1; i++) {
            for (int j = i + 1; j < sorted.size(); j++) {
                Card2 card1 = (Card2) sorted.elementAt(i);
                Card2 card2 = (Card2) sorted.elementAt(j);
                if (card1.cardId > card2.cardId) {
                    byte tmp = card1.cardId;
                    card1.cardId = card2.cardId;
                    card2.cardId = tmp;
                }
            }
        }
        rightCommand = doneCommand;
        rightCommand.text = "Xong";
        resetCountdown();
    }

    /**
     * Places hand cards left to right from startX. Each card is aimed at its final spot but starts
     * 50 px lower, so it slides up.
     */
    private void layoutSeats() {
        int offset = 0;
        int extra = 2;
        // extra counts the row gaps in use: 2 for more than 8 cards, 1 for 4 to 8 cards, and 0 for
        // up to 3.
        if (handCards.size() <= 8) {
            extra = 1;
        }
        if (handCards.size() <= 3) {
            extra = 0;
        }
        // On touch screens the hand plus its gaps is spread over the full width, capped at
        // offsetX; with a width of 240 and 13 cards this gives 240 / 15 = 16 px.
        if (GameCanvas2.instance.hasPointerEvents() && handCards.size() > 0) {
            cardSpacing = va.screenWidth / (handCards.size() + extra);
            if (cardSpacing > offsetX) {
                cardSpacing = offsetX;
            }
        }
        int startX;
        // Centres the hand plus its gaps and then adds offsetX, never starting left of offsetX.
        // With screenCenterX 120, 13 cards and 16 px spacing: 120 - 15 * 16 / 2 + 27 = 27.
        if ((startX = va.screenCenterX - (handCards.size() + extra) * cardSpacing / 2 + offsetX) < offsetX) {
            startX = offsetX;
        }
        for (int k = 0; k < handCards.size(); k++) {
            Card2 card;
            (card = (Card2) handCards.elementAt(k)).posX = startX + offset;
            card.posY = avatarPositions[2].currentY + 2 * cardSpacing;
            // Narrow screens pin the hand 12 px above the bottom edge.
            if (va.screenWidth < 200) {
                card.posY = va.screenHeight - 12;
            }
            card.targetX = card.posX;
            card.targetY = card.posY;
            card.posY += 50;
            offset += cardSpacing;
            // an extra gap after the third and the eighth card splits the hand into rows
            if (k == 2 || k == 7) {
                offset += cardSpacing;
            }
        }
    }

    /**
     * Refuses to ready up while the session's money is below the stake.
     */
    protected final void sendReady() {
        if (GameMidlet2.session.money < stake) {
            va.showMessage("Bạn không đủ tiền cược.");
        } else {
            super.sendReady();
        }
    }

    /**
     * Starts a round in the waiting state. Because waiting is set, handleInput ignores input and
     * updateTimers does not press the done command automatically.
     */
    public final void beginRound(int seconds, int unused) {
        reset();
        resetCountdown();
        elapsed = seconds;
        waiting = true;
        choosing = true;
        timeLimit = seconds;
    }

    /**
     * Receives the showdown: per-seat rows of results, cards, bust flags, hand types and scores,
     * plus money changes indexed like players. Input and the timer stop, and dealing begins with
     * the last row, or with all 13 cards at once on a special win.
     */
    public final void applyResult(boolean special, byte[][] results, byte[][] hands, boolean[] bustFlags, byte[][] handTypes, int[][] values, int[] moneyChanges) {
        rightCommand = null;
        leftCommand = resultCommand;
        showingResult = true;
        stopTimer();
        rowResults = results;
        // A special win skips the staged reveal, so tick does nothing and column 0 is used
        // everywhere.
        dealStage = special ? 0 : 2;
        seatHands = hands;
        // If the local seat's cards are known, the hand takes them in server order and every card
        // is lowered.
        if (hands[mySeat][0] != -1) {
            for (int i = 0; i < hands[mySeat].length && i < handCards.size(); i++) {
                Card2 card;
                (card = (Card2) handCards.elementAt(i)).cardId = hands[mySeat][i];
                card.faceUp = false;
            }
        }
        specialWin = special;
        busted = bustFlags;
        scores = values;
        // Money changes apply only to occupied seats with a non-zero change; the session balance
        // follows when the seat belongs to the local player.
        for (int j = 0; j < players.size(); j++) {
            Player3 player;
            if ((player = (Player3) players.elementAt(j)).id != -1 && moneyChanges[j] != 0) {
                player.setMoney(player.money + moneyChanges[j]);
                if (player.id == GameMidlet2.session.id) {
                    GameMidlet2.session.setMoney(player.money);
                }
            }
        }
        if (specialWin) {
            for (int i = 0; i < 4; i++) {
                // Hand type t maps to specialNames[t - 1], and 0 means no label.
                if (handTypes[i][0] > 0) {
                    labels[i][0] = HandNames.specialNames[handTypes[i][0] - 1];
                }
            }
            dealCards(0, 13);
            leftCommand = nextCommand;
        } else {
            for (int i = 0; i < 4; i++) {
                if (hands[i][0] != -1) {
                    for (int j = 0; j < 3; j++) {
                        // Only types of 2 and up get a label: type 3 reads rowNames[2], while type
                        // 1 would map to index 0 and is skipped.
                        if (handTypes[i][j] - 1 > 0) {
                            labels[i][j] = HandNames.rowNames[handTypes[i][j] - 1];
                        }
                    }
                }
            }
            dealCards(8, 13);
        }
    }

    /**
     * Counts raised cards. faceUp marks a card picked for the change, and paint draws such a card
     * raised.
     */
    public final int countSelected() {
        int count = 0;
        for (int j = 0; j < handCards.size(); j++) {
            Card2 card;
            if ((card = (Card2) handCards.elementAt(j)).faceUp) {
                count++;
            }
        }
        return count;
    }

    /**
     * Hands over the current arrangement and waits: only the wait command is shown after this.
     */
    public final void exitTable() {
        leftCommand = waitCommand;
        rightCommand = null;
        TeamSender.instance.sendHand(handCards, roomId, tableId);
    }

    /**
     * Takes a player id, not a position, and marks the first position whose player has that id; an
     * unknown id changes nothing.
     */
    public final void markRevealed(int seat) {
        for (int j = 0; j < players.size(); j++) {
            Player3 player;
            if ((player = (Player3) players.elementAt(j)).id == seat) {
                revealed[j] = true;
                return;
            }
        }
    }

    public final void updateTimers() {
        super.updateTimers();
        TableScreen table = this;
        // Whole seconds since startTime; the remaining time is timeLimit minus this value.
        elapsed = (int) (System.currentTimeMillis() / 1000L - startTime);
        if (table.choosing && !table.showingResult && !table.waiting) {
            if (table.choosing && !table.showingResult && !table.waiting) {
                long remaining = timeLimit - elapsed;
                // time is up: press the current command automatically
                if (remaining < 0L && table.rightCommand == table.doneCommand) {
                    table.rightCommand.task.execute();
                }
            }
        }
        // Staggered result animation: card j of a seat is only stepped once its phase counter
        // exceeds j, and the counters stop at 100.
        if (showingResult) {
            for (int i = 0; i < table.seatCards.length; i++) {
                for (int j = 0; j < table.seatCards[i].size(); j++) {
                    Card2 card;
                    if ((card = (Card2) table.seatCards[i].elementAt(j)).phase > j) {
                        int step = card.animateStep();
                        // For the local seat, each time animateStep returns 0 one card is removed
                        // from the end of the hand and this card's counter restarts. When this
                        // happens for the seat's last card, the shrunken hand is laid out again.
                        if (i == mySeat && step == 0) {
                            if (i == mySeat && table.handCards.size() > 0) {
                                table.handCards.removeElementAt(table.handCards.size() - 1);
                                card.phase = 0;
                                if (j == table.seatCards[i].size() - 1) {
                                    table.layoutSeats();
                                }
                            }
                        }
                    }
                    if (card.phase < 100) {
                        card.phase++;
                    }
                }
            }
        }
        // colorIndex is the same kind of delay counter for hand cards: once it passes the card's
        // index and animateStep returns 0, the card is lowered and the counter restarts.
        for (int i = 0; i < table.handCards.size(); i++) {
            Card2 card;
            if ((card = (Card2) table.handCards.elementAt(i)).colorIndex > i && card.animateStep() == 0) {
                card.faceUp = false;
                card.colorIndex = 0;
            }
            if (card.colorIndex < 100) {
                card.colorIndex++;
            }
        }
    }

    /**
     * Nothing reacts while waiting or while results are shown; otherwise both touch and keys edit
     * the selection.
     */
    public final void handleInput() {
        super.handleInput();
        if (waiting || showingResult) {
            return;
        }
        if (choosing) {
            // A tap counts only on release, inside the band around the hand row.
            if (va.isPointerInside(0, avatarPositions[2].currentY + 2 * cardSpacing - cardHeight, va.screenWidth, cardHeight + 8) && va.pointerUp) {
                Card2 card = (Card2) handCards.elementAt(0);
                int i;
                // map the touch column to a card index, skipping the gaps between rows
                if ((i = (va.pointerX - (card.posX - offsetX)) / cardSpacing) == 3) {
                    i = 2;
                }
                if (i == 9) {
                    i = 7;
                }
                // Gap columns 3 and 9 are first pulled onto a neighbour, then one is subtracted
                // for each gap passed. For example, column 10 becomes 9 and then 8, the first card
                // of the last row.
                if (i > 2) {
                    i--;
                }
                if (i > 7) {
                    i--;
                }
                if (i >= 0) {
                    // A tap on the card already under the cursor toggles it; a tap elsewhere only
                    // moves the cursor, so picking a new card takes two taps.
                    if (i == selectedIndex) {
                        if (((Card2) this.handCards.elementAt(selectedIndex)).faceUp) {
                            ((Card2) this.handCards.elementAt(selectedIndex)).faceUp = false;
                            leftCommand = null;
                        } else {
                            int selectedCount;
                            // At most two cards may be raised, and raising the second one offers
                            // the change command.
                            if ((selectedCount = countSelected()) < 2) {
                                ((Card2) this.handCards.elementAt(selectedIndex)).faceUp = true;
                                if (selectedCount + 1 == 2) {
                                    leftCommand = changeCommand;
                                } else {
                                    leftCommand = null;
                                }
                            } else {
                                va.showMessage("chỉ có thể chọn được 2 lá.");
                            }
                        }
                    }
                    // Columns past the end of the hand do not move the cursor.
                    if (i < handCards.size()) {
                        selectedIndex = i;
                    }
                }
            }
            if (choosing) {
                // keyPressed index 2 raises the current card, 4 and 6 move the cursor with
                // wraparound, and 8 lowers the card. Each flag is cleared once it has been
                // handled.
                if (va.keyPressed[2]) {
                    va.keyPressed[2] = false;
                    if (!((Card2) handCards.elementAt(selectedIndex)).faceUp) {
                        int selectedCount;
                        // A third raise is refused with a message, and the rest of input handling
                        // is skipped.
                        if ((selectedCount = countSelected()) >= 2) {
                            va.showMessage("chỉ có thể chọn được 2 lá.");
                            return;
                        }
                        ((Card2) handCards.elementAt(selectedIndex)).faceUp = true;
                        if (selectedCount + 1 == 2) {
                            leftCommand = changeCommand;
                        }
                    }
                } else if (va.keyPressed[4]) {
                    va.keyPressed[4] = false;
                    selectedIndex--;
                    if (selectedIndex < 0) {
                        selectedIndex = handCards.size() - 1;
                    }
                } else if (va.keyPressed[6]) {
                    va.keyPressed[6] = false;
                    selectedIndex++;
                    if (selectedIndex >= handCards.size()) {
                        selectedIndex = 0;
                    }
                } else if (va.keyPressed[8]) {
                    va.keyPressed[8] = false;
                    if (((Card2) handCards.elementAt(selectedIndex)).faceUp) {
                        ((Card2) handCards.elementAt(selectedIndex)).faceUp = false;
                        leftCommand = null;
                    }
                }
            }
        }
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        drawPlayers(graphics);
        TableScreen table = this;
        for (int i = 0; i < players.size(); i++) {
            Player3 player;
            // Marks opponents flagged by markRevealed, only while cards are being chosen.
            if ((player = (Player3) players.elementAt(i)).id != -1 && table.choosing && !table.showingResult && table.revealed[i] && i != mySeat) {
                graphics.drawImage(markImage, avatarPositions[seatPositions[i]].currentX, avatarPositions[seatPositions[i]].currentY - 24, avatarPositions[seatPositions[i]].anchor);
            }
        }
        if (showingResult) {
            for (int i = 0; i < players.size(); i++) {
                Player3 player;
                if ((player = (Player3) players.elementAt(i)) != null && player.id != -1 && table.seatCards[i] != null) {
                    for (int k = 0; k < table.seatCards[i].size(); k++) {
                        Card2 card;
                        if ((card = (Card2) table.seatCards[i].elementAt(k)).cardId != -1) {
                            // Each dealt card except the last is drawn plainly once it rests at
                            // its target; the last card and any card still moving use the
                            // highlighted style.
                            if (k != table.seatCards[i].size() - 1 && card.posY == card.targetY && card.posX == card.targetX) {
                                table.paintCard(graphics, card.cardId, card.posX, card.posY, false);
                            } else {
                                table.paintCard(graphics, card.cardId, card.posX, card.posY, true);
                            }
                        }
                    }
                }
            }
        }
        if (table.choosing) {
            for (int i = 0; i < table.handCards.size(); i++) {
                Card2 card = (Card2) table.handCards.elementAt(i);
                Card2 next = new Card2((byte) 0, true);
                if (i + 1 < table.handCards.size()) {
                    next = (Card2) table.handCards.elementAt(i + 1);
                }
                int yOffset = 0;
                // Raised cards are drawn cardSpacing + 2 px higher.
                if (card.faceUp) {
                    yOffset = -table.cardSpacing - 2;
                }
                // A card is drawn plainly only when the next card has settled and overlaps it; row
                // ends, the last card and raised cards get the highlighted style.
                if (!card.faceUp && i != 2 && i != 7 && i != table.handCards.size() - 1 && next.posX == next.targetX && next.posY == next.targetY) {
                    table.paintCard(graphics, card.cardId, card.posX, card.posY + yOffset, false);
                } else {
                    table.paintCard(graphics, card.cardId, card.posX, card.posY + yOffset, true);
                }
                if (i == table.selectedIndex) {
                    if (va.screenWidth < 200) {
                        // drawnCard was just set by paintCard for this card, so the arrow sits
                        // above the selected card and bobs by animFrame % 5 px.
                        graphics.drawImage(arrowImage, table.drawnCard.posX - table.offsetX, table.drawnCard.posY - (table.offsetY << 1) - 15 - table.animFrame % 5, 0);
                    } else {
                        graphics.drawImage(arrowImage, table.drawnCard.posX - table.offsetX, table.drawnCard.posY - table.offsetY - 12 - table.animFrame % 5, 0);
                    }
                }
            }
            table.animFrame++;
            if (table.animFrame > 10) {
                table.animFrame = 0;
            }
        }
        int i;
        // The countdown is shown only while time remains, so it disappears at zero or below.
        if ((table.choosing || table.waiting) && (i = timeLimit - elapsed) > 0 && !table.showingResult) {
            FontRenderer.largeFont.drawString(graphics, new StringBuffer(
                    String.valueOf(i)).toString(), va.screenCenterX, va.screenCenterY + 10, 2);
        }
        if (table.showingResult) {
            table.paintStatusIcons(graphics);
        }
        super.paintOverlay(graphics);
    }

    /**
     * Draws one icon per occupied seat for the row at dealStage, shifted by the seat's side:
     * position 1 moves right by cardSpacing * (i + 1), position 3 moves left by cardSpacing * i,
     * and position 2 moves down by 30 px.
     */
    private void paintStatusIcons(Graphics graphics) {
        for (int i = 0; i < players.size(); i++) {
            Player3 player;
            if ((player = (Player3) players.elementAt(i)) != null && player.id != -1) {
                int base = 0;
                int frame;
                if (rowResults[i][dealStage] < 0) {
                    frame = 2;
                } else {
                    frame = 1;
                }
                if (rowResults[i][dealStage] != 0) {
                    int shift = 0;
                    if (seatPositions[i] == 1) {
                        shift = cardSpacing * i + cardSpacing;
                    } else if (seatPositions[i] == 3) {
                        shift = -cardSpacing * i;
                    }
                    resultIcons.drawFrame(frame, pilePositions[seatPositions[i]].currentX + shift, pilePositions[seatPositions[i]].currentY + (seatPositions[i] == 2 ? 30 : 0), Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, graphics);
                }
            }
        }
    }

    private void paintCard(Graphics graphics, byte cardValue, int x, int y, boolean highlighted) {
        // Remaps card values before drawing: values of 48 and above drop by 48 and the rest rise
        // by 4, so 50 draws as 2 and 10 as 14.
        if (cardValue >= 48) {
            drawnCard = new Card2((byte) (cardValue - 48), true);
        } else {
            drawnCard = new Card2((byte) (cardValue + 4), true);
        }
        drawnCard.posX = x;
        drawnCard.posY = y;
        // Wide screens choose the style from highlighted and touch support; narrow screens always
        // use drawSpecialCard.
        if (va.screenWidth > 200) {
            if (!highlighted) {
                if (GameCanvas2.instance.hasPointerEvents()) {
                    drawnCard.drawCardWithBg(graphics);
                } else {
                    drawnCard.drawCard(graphics);
                }
            } else {
                drawnCard.drawCardWithShadow(graphics);
            }
        } else {
            drawnCard.drawSpecialCard(graphics);
        }
    }

    /**
     * Rebuilds seatCards with cards from to to - 1 for each occupied seat; each card starts near
     * its player and is aimed at that seat's pile. Also sets labels and scores for the current
     * row. It reads four player entries and needs busted to be set, which applyResult does first.
     */
    private void dealCards(int from, int to) {
        int side = dealStage;
        if (specialWin) {
            side = 0;
        }
        Screen2.clearTransient();
        for (int seat = 0; seat < 4; seat++) {
            Player3 player = (Player3) players.elementAt(seat);
            // Busted seats always show the fixed bust label; other seats keep their previous label
            // when this row has none.
            if (!busted[seat]) {
                if (labels[seat][side] != null) {
                    setPlayerLabel(player.id, labels[seat][side]);
                }
            } else {
                setPlayerLabel(player.id, "Lủng");
            }
        }
        // span is the number of cards in the row: 3 for the first row, 5 otherwise, and 13 on a
        // special win.
        int span = 5;
        if (from == 0) {
            span = 3;
        }
        if (specialWin) {
            span = 13;
        }
        for (int p = 0; p < 4; p++) {
            seatCards[p].removeAllElements();
            Player3 player;
            if ((player = (Player3) players.elementAt(p)).id != -1) {
                int xOffset = from * 10;
                int slot = 0;
                if (from == 2 || from == 7) {
                    xOffset += 10;
                }
                // Seats with unknown cards get no dealt cards but still get a score.
                if (seatHands[p][0] != -1) {
                    for (int c = from; c < to; c++) {
                        int shift = 0;
                        Card2 card;
                        (card = new Card2(seatHands[p][c], true)).phase = 0;
                        if (p == mySeat) {
                            int startX = avatarPositions[2].currentX - handCards.size() * 10 / 2 + xOffset;
                            int startY = avatarPositions[2].currentY + 2;
                            if (va.screenWidth < 200) {
                                startY += 30;
                            }
                            card.posX = startX;
                            card.posY = startY;
                            xOffset += 10;
                            // Centres the row on the pile. With cardStep 10 and span 5, slot 0
                            // gives 25 - 0 - 5 = 20 and slot 4 gives -20, so the targets run from
                            // pileX - 20 to pileX + 20.
                            shift = cardStep * span / 2 - slot * cardStep - cardStep / 2;
                        } else if (seatPositions[p] == 0) {
                            shift = cardStep * span / 2 - slot * cardStep - cardStep / 2;
                            card.posY = pilePositions[0].currentY - 30;
                            card.posX = pilePositions[0].currentX;
                        } else if (seatPositions[p] == 1) {
                            shift = -slot * cardStep;
                            card.posY = pilePositions[1].currentY;
                            card.posX = pilePositions[1].currentX - 30;
                        } else if (seatPositions[p] == 3) {
                            shift = cardStep * span - slot * cardStep;
                            card.posX = pilePositions[3].currentX + 30;
                            card.posY = pilePositions[3].currentY;
                        }
                        // Targets sit 5 px below the pile position.
                        card.targetY = pilePositions[seatPositions[p]].currentY + 5;
                        card.targetX = pilePositions[seatPositions[p]].currentX - shift;
                        slot++;
                        seatCards[p].addElement(card);
                    }
                }
                if (specialWin) {
                    setPlayerScore(player.id, scores[p][0]);
                } else {
                    setPlayerScore(player.id, scores[p][dealStage]);
                }
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qx");
    }

    /**
     * Clears only the shared instance.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }

}
