/*
 * Plays out a four-seat card round in which each seat's hand is revealed one card at a time. load
 * takes the hands, points and winnings and builds fresh cards aimed at each seat's pile, with only
 * the first card shown. tick slides the shown cards into place and paint draws them. Each
 * advanceTurn call reveals the next card, and at index 2 it applies the points and money, so load
 * must run before that step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class CastleGame extends BaseScreen {
  public static CastleGame instance;

  /**
   * Per-seat values set by load; seat i shows points[i] + 1, so a stored 4 appears as "5".
   */
  private byte[] points;
  private int[] winnings;

  static {
    CalraRel.classLoaded("km");
  }

  public final void clearData() {
    points = null;
    winnings = null;
    super.clearData();
  }

  public final void startRound(byte room, byte table, int owner, int stake, Vector list) {
    clearData();
    super.startRound(room, table, owner, stake, list);
  }

  public final void advanceTurn() {
    int i;
    // Reveal the card of each hand at the current step.
    for (i = 0; i < 4; i++) {
      if (cardList[i].size() > 0) {
        ((Card) cardList[i].elementAt(phase)).state = 1;
      }
    }
    // On the second step, show each player's points and money change.
    if (phase == 2) {
      rightCommand = regularRightCommand;
      centerCommand = exitCommand;
      for (i = 0; i < 4; i++) {
        Player2 p;
        if ((p = (Player2) players.elementAt(i)).id != -1) {
          setPlayerStatus(p.id, String.valueOf(points[i] + 1));
          showScoreChange(p.id, winnings[i]);
          // The money change goes to the seat's player and, when the ids match, also to the
          // separate local player object, so the two copies stay in step.
          p.setMoney(p.money + winnings[i]);
          if (GameMidlet.localPlayer.id == p.id) {
            GameMidlet.localPlayer.setMoney(GameMidlet.localPlayer.money + winnings[i]);
          }
        }
      }
    }
    phase++;
  }

  public final void paint(Graphics g) {
    super.paint(g);
    paintPlayers(g);
    Player2 p;
    if (areCardsVisible) {
      for (int i = 0; i < 4; i++) {
        if ((p = (Player2) players.elementAt(i)).id != -1) {
          for (int j = 0; j < cardList[i].size(); j++) {
            currentCard = (Card) cardList[i].elementAt(j);
            if (currentCard.state == 1) {
              if (Game.screenWidth > 200) {
                currentCard.paintWithReflection(g);
              } else {
                currentCard.paintCompact(g);
              }
            }
          }
        }
      }
    }
    super.paintOverlay(g);
  }

  public final void tick() {
    super.tick();
    // Moves the visible cards; stops at the first one that is still moving.
    if (animating) {
      for (int i = 0; i < cardList.length; i++) {
        if (cardList[i] != null) {
          for (int j = 0; j < cardList[i].size(); j++) {
            if (((Card) cardList[i].elementAt(j)).state == 1
                && ((Card) cardList[i].elementAt(j)).moveStep() != -1) {
              return;
            }
          }
        }
      }
    }
  }

  public final void load(Vector[] hands, byte[] points, int[] winnings) {
    int i, shift;
    Card c;
    this.points = points;
    this.winnings = winnings;
    Player2 p;
    for (i = 0; i < 4; i++) {
      if ((p = (Player2) players.elementAt(i)).id != -1) {
        phase = 1;
        shift = 0;
        // Seat slot 3 lays its hand out leftwards: with cardSpacing 10, card k sits at pile x +
        // 10k − 30, so cards 0 to 3 land at −30, −20, −10 and 0 from the pile.
        if (seatSlots[i] == 3) {
          shift = cardSpacing * 3;
        }
        for (int k = 0; k < hands[i].size(); k++) {
          (c = new Card(((Card) hands[i].elementAt(k)).kind, true))
              .targetX = pilePositions[seatSlots[i]].x + k * cardSpacing - shift;
          c.targetY = pilePositions[seatSlots[i]].y;
          if (Game.screenWidth < 200 && seatSlots[i] != 0) {
            c.targetY = pilePositions[seatSlots[i]].y + 20;
          }
          // Each card starts above the top edge at the start x and travels to its target from
          // there.
          c.posY = -cardHeight / 2;
          c.posX = Game.startX;
          if (k == 0) {
            c.state = 1;
          }
          cardList[i].addElement(c);
        }
      }
    }
    areCardsVisible = true;
    animating = true;
    centerCommand = null;
    rightCommand = regularCenterCommand;
    layoutCards();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("km");
  }

  public static void staticSuperCleaningRoutine() {
    instance = null;
  }

}
