package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class CastleGame extends BaseScreen {
  public static CastleGame instance;

  private byte[] card;
  private int[] penalty;

  static {
    CalraRel.classLoaded("km");
  }

  public final void clearData() {
    card = null;
    penalty = null;
    super.clearData();
  }

  public final void startRound(byte earnAmount, byte penaltyRate, int numCards, int requiredMeld, Vector vector) {
    clearData();
    super.startRound(earnAmount, penaltyRate, numCards, requiredMeld, vector);
  }

  public final void advanceTurn() {
    int i;
    // Reveal the card of each hand at the current step.
    for (i = 0; i < 4; i++) {
      if (cardList[i].size() > 0) {
        ((Card) cardList[i].elementAt(phase)).state = 1;
      }
    }
    // On the second step, show each player's rank and gold change.
    if (phase == 2) {
      rightCommand = regularRightCommand;
      centerCommand = exitCommand;
      for (i = 0; i < 4; i++) {
        Player2 p;
        if ((p = (Player2) players.elementAt(i)).id != -1) {
          setPlayerStatus(p.id, String.valueOf(card[i] + 1));
          showScoreChange(p.id, penalty[i]);
          p.setRank(p.rank + penalty[i]);
          if (GameMidlet.localPlayer.id == p.id) {
            GameMidlet.localPlayer.setRank(GameMidlet.localPlayer.rank + penalty[i]);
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

  public final void load(Vector[] hand, byte[] drawCount, int[] penalty) {
    int i, j;
    Card c;
    this.card = drawCount;
    this.penalty = penalty;
    Player2 p;
    for (i = 0; i < 4; i++) {
      if ((p = (Player2) players.elementAt(i)).id != -1) {
        phase = 1;
        j = 0;
        if (seatSlots[i] == 3) {
          j = cardSpacing * 3;
        }
        for (int k = 0; k < hand[i].size(); k++) {
          (c = new Card(((Card) hand[i].elementAt(k)).kind, true))
              .targetX = startingPos[seatSlots[i]].x + k * cardSpacing - j;
          c.targetY = startingPos[seatSlots[i]].y;
          if (Game.screenWidth < 200 && seatSlots[i] != 0) {
            c.targetY = startingPos[seatSlots[i]].y + 20;
          }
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
