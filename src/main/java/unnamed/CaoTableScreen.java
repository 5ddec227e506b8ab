package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The Cao (ba cây) table: when the owner starts a game the server deals three cards to each player and answers at
 * once with everyone's cards, points ("nút") and money won or lost (51), which the table shows until the next game.
 */
public final class CaoTableScreen extends GameScreen {
    public static CaoTableScreen instance;
    /** the cards shown at each seat, and each seat's points (-1: none) */
    private Vector[] seatCards = new Vector[] {new Vector(), new Vector(), new Vector(), new Vector()};
    /**
     * -1 means no points are shown at that seat; reset puts it back.
     */
    private int[] seatPoints = new int[] {-1, -1, -1, -1};

    static {
        CalraRel.classLoaded("nk");
    }

    public final void reset() {
        super.reset();
        for (int i = 0; i < 4; i++) {
            seatCards[i].removeAllElements();
            seatPoints[i] = -1;
        }
    }

    /** 51: each seat's cards (none when the seat did not play), its points and the money it won or lost. */
    public final void showResult(Vector[] cards, byte[] points, int[] money) {
        // The last game's cards and points are cleared before this game's are placed.
        reset();
        endRound();
        // At most four seats, and only as many as there are players. cards, points and money need
        // an entry for each of them.
        for (int i = 0; i < 4 && i < players.size(); i++) {
            Player3 p = (Player3) players.elementAt(i);
            // An empty seat (id -1) or a seat without cards gets no cards, label or money change.
            if (p.id == -1 || cards[i].size() == 0) {
                continue;
            }
            MovingPoint pile = pilePositions[seatPositions[i]];
            for (int j = 0; j < cards[i].size(); j++) {
                Card2 card = (Card2) cards[i].elementAt(j);
                // Cards fly from the screen's centre to the seat's pile. Three cards land at pile
                // x - spacing, pile x and pile x + spacing.
                card.posX = va.screenCenterX;
                card.posY = va.screenCenterY;
                card.setTarget(pile.currentX - cardSpacing + j * cardSpacing, pile.currentY);
                seatCards[i].addElement(card);
            }
            seatPoints[i] = points[i];
            // Ten points shows as "Ba tây"; any other count shows as "n nút".
            setPlayerLabel(p.id, points[i] == 10 ? "Ba tây" : points[i] + " nút");
            if (money[i] != 0) {
                p.setMoney(p.money + money[i]);
                showScoreDelta(p.id, money[i]);
                // The own money is copied to the session as well.
                if (p.id == GameMidlet2.session.id) {
                    GameMidlet2.session.setMoney(p.money);
                }
            }
        }
        leftCommand = defaultLeftCommand;
        rightCommand = exitCommand;
        // Only the owner may start the next game; the others get ready.
        centerCommand = ownerId == GameMidlet2.session.id ? startCommand : readyCommand;
    }

    public final void update() {
        super.update();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < seatCards[i].size(); j++) {
                ((Card2) seatCards[i].elementAt(j)).animateStep();
            }
        }
    }

    public final void paint(Graphics g) {
        super.paint(g);
        drawPlayers(g);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < seatCards[i].size(); j++) {
                Card2 card = (Card2) seatCards[i].elementAt(j);
                // Screens wider than 200 draw cards with a shadow.
                if (va.screenWidth > 200) {
                    card.drawCardWithShadow(g);
                } else {
                    card.drawSpecialCard(g);
                }
            }
        }
        paintOverlay(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nk");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
