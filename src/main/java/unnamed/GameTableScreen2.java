/*
 * Runs the client side of a five-seat card round. Incoming round events (onStart, onRestore,
 * onDealCards, onPlayerMove, onFinish) fill per-seat card, bet and pot state, and update and paint
 * then animate and draw it. Cards live in cards[seat][slot], and cardCount says how many slots the
 * current dealing step uses; positionCard and moveCard lay each row out from an anchor in
 * seatPositions. Button choices are kept in leftMenu and rightMenu, and update alone copies them
 * into the live commands; update also runs rightCommand itself when the countdown runs out. Action
 * classes reach private state through the static accessors at the end.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class GameTableScreen2 extends GameScreen {
   /**
    * Indexed [seat][slot]. Slots fill from 0 without gaps, so paint and layoutAllCards stop at the
    * first null slot of a seat.
    */
   private Card2[][] cards;
   /**
    * staticSuperCleaningRoutine sets this back to null.
    */
   public static GameTableScreen2 instance;
   private Message3 btnRaise;
   private Message3 btnNoRaise;
   private Message3 btnFollow;
   private Message3 btnRaiseMore;
   private Message3 btnNo;
   private Message3 btnFold;
   /**
    * leftMenu and rightMenu hold the pending button choices. update copies them into leftCommand
    * and rightCommand only while playing is set or after raised is set. clearMenus, resetMenus and
    * the round events replace them.
    */
   private Message3 leftMenu;
   private Message3 rightMenu;
   /**
    * Per-seat amount, drawn as the first figure under each name; syncBets passes every change of
    * it to transferBet before storing it.
    */
   private int[] bets;
   /**
    * Per-seat amount added in the current betting step. onPlayerMove compares against it to find
    * what a player just put in, and onDealCards zeroes it for each new deal.
    */
   private int[] betsAdded;
   /**
    * Holds one pot amount per drawn line. It is null after clearBoard until onStart, onRestore,
    * onDealCards or onFinish sets it, yet paint reads its length whenever started, playing or
    * finished is set.
    */
   private int[] pots;
   /**
    * Set by markActed; paint draws sprite frame 0 beside such seats.
    */
   private boolean[] acted;
   /**
    * canRaise reads slot cardCount - 1, and the row offsets in positionCard and moveCard are
    * computed from this value at call time.
    */
   private int cardCount = 0;
   /**
    * The amount to match in this betting step; reset and onDealCards set it back to 0.
    */
   private int currentBet;
   /**
    * Set once update has swapped the local seat's first two cards. Until then, a started round
    * that was not restored shows no button commands.
    */
   private boolean raised;
   /**
    * A value of -1 means no winner icon is drawn; onFinish stores the winning player's id here.
    */
   private int winnerId;
   /**
    * Card-row anchors indexed by table position 0 to 4, not by seat; GameScreen.seatPositions maps
    * each seat to one of these positions.
    */
   private MovingPoint[] seatPositions;

   static {
      CalraRel.classLoaded("uk");
   }

   public GameTableScreen2() {
      // Wider screens place the anchors relative to avatar size. Screens of 200 pixels or less use
      // fixed margins of 13 and 15 pixels from the side edges.
      if (va.screenWidth > 200) {
         this.seatPositions = new MovingPoint[]{
            new MovingPoint(GameScreen.avatarWidth / 2 + 2, GameScreen.avatarHeight / 2), new MovingPoint(GameScreen.avatarWidth / 2, va.screenCenterY + 15), new MovingPoint(va.screenCenterX, va.screenHeight - 28), new MovingPoint(va.screenWidth - GameScreen.avatarWidth / 2 + 12, va.screenCenterY + 15), new MovingPoint(va.screenWidth - GameScreen.avatarWidth / 2 + 12, GameScreen.avatarHeight / 2)
         };
      } else {
         this.seatPositions = new MovingPoint[]{
            new MovingPoint(13, GameScreen.avatarHeight + 20), new MovingPoint(13, va.screenCenterY + 27), new MovingPoint(va.screenCenterX + 5, va.screenHeight - 10), new MovingPoint(va.screenWidth - 15, va.screenCenterY + 27), new MovingPoint(va.screenWidth - 15, GameScreen.avatarHeight + 20)
         };
      }

      // Each button pairs a label with the action its task runs; onStart, onPlayerMove,
      // onDealCards and onFollowAction choose among them for leftMenu and rightMenu.
      this.btnRaise = new Message3("Tố", new OpponentMenuAction(this));
      this.btnNoRaise = new Message3("Không tố", new pa(this));
      this.btnFollow = new Message3("Theo", new ResetAction2(this));
      this.btnFold = new Message3("Bỏ", new NotifyAction(this));
      this.btnRaiseMore = new Message3("Tố thêm", new OpenSettingsAction2(this));
      this.btnNo = new Message3("Không", new LogoutAction(this));
      this.cards = new Card2[5][5];
      this.bets = new int[5];
      this.betsAdded = new int[5];
      this.acted = new boolean[5];
   }

   /**
    * Also drops the pending choices, so the next update cannot copy old buttons back into the
    * commands.
    */
   protected final void clearMenus() {
      super.clearMenus();
      this.leftMenu = null;
      this.rightMenu = null;
   }

   /**
    * Clears the cards and betsAdded but keeps bets and acted. The header is redrawn last, so it
    * reflects the state left by super.reset.
    */
   public final void reset() {
      super.reset();
      GameScreen.prepareNewGame();

      for (int seat = 0; seat < 5; seat++) {
         this.betsAdded[seat] = 0;

         for (int slot = 0; slot < 5; slot++) {
            this.cards[seat][slot] = null;
         }
      }

      this.currentBet = 0;
      this.drawHeader();
   }

   /**
    * Sends the stored currentBet, whereas sendTo sends whatever amount it is given.
    */
   protected final void sendBet() {
      this.resetMenus();
      ScoreStore.instance.sendBet(GameScreen.roomId, GameScreen.tableId, this.currentBet);
   }

   /**
    * Runs btnRaise's task directly, whether or not btnRaise is the current leftMenu.
    */
   protected final void onLeftKey() {
      this.btnRaise.task.execute();
   }

   /**
    * If the local seat's bets cannot cover what is still owed (currentBet minus its betsAdded), it
    * sends everything it has. For example, with bets 50, betsAdded 20 and currentBet 100, 50 <=
    * 80, so it sends 70. With bets 200, it offers raise-more and no when canRaise holds, and
    * otherwise sends currentBet, here 100.
    */
   protected final void onFollowAction() {
      if (this.bets[GameScreen.mySeat] <= this.currentBet - this.betsAdded[GameScreen.mySeat]) {
         this.resetMenus();
         this.sendTo(this.bets[GameScreen.mySeat] + this.betsAdded[GameScreen.mySeat]);
      } else if (this.canRaise()) {
         this.leftMenu = this.btnRaiseMore;
         this.rightMenu = this.btnNo;
      } else {
         this.sendTo(this.currentBet);
      }
   }

   public final void resetMenus() {
      this.leftMenu = defaultLeftCommand;
      this.rightMenu = null;
   }

   /**
    * Resets the menus before sending, so the choice buttons disappear until a later event sets
    * them again.
    */
   private void sendTo(int amount) {
      this.resetMenus();
      CalraRel.out.println(new StringBuffer().append(GameMidlet2.session.name).append(" doTo: ").append(amount).toString());
      ScoreStore.instance.sendBet(GameScreen.roomId, GameScreen.tableId, amount);
   }

   /**
    * A check is sent as an amount of 0.
    */
   protected final void sendCheck() {
      this.sendTo(0);
   }

   /**
    * turnPlayer still names the player who just moved when the seat index is taken; only after the
    * bet values are stored does it advance to nextPlayer. The local player then gets follow and
    * fold if they still owe something. Otherwise they get no-raise, plus raise when canRaise
    * holds.
    */
   public final void onPlayerMove(int nextPlayer, int bet, int added, int currentBet, int[] newPots) {
      CalraRel.out.println(new StringBuffer().append("onMove: ").append(bet).append("   ").append(currentBet).toString());
      int index = GameScreen.indexOfSeat(this.turnPlayer);
      this.clearMenus();
      // The difference has to be taken before betsAdded is overwritten below. For example, a
      // stored 20 and an incoming added of 50 pass 30 to transferBet.
      if (added != this.betsAdded[index]) {
         this.transferBet(this.turnPlayer, -1, added - this.betsAdded[index]);
      }

      this.pots = newPots;
      this.bets[index] = bet;
      this.betsAdded[index] = added;
      this.currentBet = currentBet;
      this.turnPlayer = nextPlayer;
      if (GameMidlet2.session.id == nextPlayer) {
         if (currentBet - this.betsAdded[GameScreen.mySeat] != 0) {
            this.leftMenu = this.btnFollow;
            this.rightMenu = this.btnFold;
         } else {
            if (this.canRaise()) {
               this.leftMenu = this.btnRaise;
            }

            this.rightMenu = this.btnNoRaise;
         }
      }

      GameScreen.resetCountdown();
   }

   /**
    * True only when the local seat has bets above 0 and some other seat with bets above 0 holds a
    * card in slot cardCount - 1. It needs cardCount of at least 1 to index that slot.
    */
   private boolean canRaise() {
      boolean othersBetting = false;

      for (int seat = 0; seat < 5; seat++) {
         if (this.cards[seat][this.cardCount - 1] != null && this.bets[seat] > 0 && seat != GameScreen.mySeat) {
            othersBetting = true;
         }
      }

      if (this.bets[GameScreen.mySeat] > 0 && othersBetting) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns every per-seat value to empty. winnerId -1 hides the winner icon, and pots becomes
    * null until the next round event sets it.
    */
   public final void clearBoard() {
      for (int seat = 0; seat < 5; seat++) {
         for (int slot = 0; slot < 5; slot++) {
            this.cards[seat][slot] = null;
         }

         this.acted[seat] = false;
         this.betsAdded[seat] = 0;
         this.bets[seat] = 0;
      }

      this.cardCount = 0;
      this.raised = false;
      this.pots = null;
      this.winnerId = -1;
   }

   /**
    * While started or playing is set, update advances card animations, does the one-time swap of
    * the first two cards and copies the pending menus into the live commands. It then refreshes
    * elapsed and runs the timeout.
    */
   public final void update() {
      super.update();
      if (this.started || this.playing) {
         // The outer index i walks slots and the inner j walks seats, so cards[j][i] is slot i of
         // every seat. The swap below reuses i as a seat index, which the square 5 by 5 array
         // allows.
         for (int i = 0; i < this.cards.length; i++) {
            for (int j = 0; j < this.cards[i].length; j++) {
               if (this.cards[j][i] != null) {
                  // A card that is still moving without faceUp ends the whole update for this
                  // frame, so the command copy, the elapsed refresh and the timeout wait for it. A
                  // moving faceUp card only ends this slot's scan.
                  if (this.cards[j][i].animateStep() != -1) {
                     if (this.cards[j][i].faceUp) {
                        break;
                     }

                     return;
                  }

                  // Once a card has reached its target, faceUp is cleared, so its next move will
                  // block updates again.
                  this.cards[j][i].faceUp = false;
               }
            }

            // Swap the first two cards of this seat
            if (this.cardCount == 2 && this.cards[i][1] != null && this.cards[i][0] != null && (this.cards[i][1].cardId == -1 || i == GameScreen.mySeat && !this.raised)) {
               // For the local seat, the swap runs only once, guarded by raised. For other seats
               // it runs whenever slot 1 is hidden: slot 0 = 7 with slot 1 = -1 becomes slot 0 =
               // -1 with slot 1 = 7.
               if (GameScreen.mySeat == i) {
                  this.raised = true;
               }

               byte swapped = this.cards[i][1].cardId;
               this.cards[i][1].setValue(this.cards[i][0].cardId);
               this.cards[i][0].setValue(swapped);
            }
         }

         // Until raised is set, a started round that was not restored through onRestore shows no
         // commands at all.
         if (!this.raised && !this.playing) {
            if (this.started) {
               this.leftCommand = null;
               this.rightCommand = null;
            }
         } else {
            this.leftCommand = this.leftMenu;
            this.rightCommand = this.rightMenu;
         }
      }

      // Seconds since GameScreen.startTime. It is recomputed every frame, except in frames the
      // card loop ends early.
      GameScreen.elapsed = (int)(System.currentTimeMillis() / 1000L - GameScreen.startTime);
      if (this.started && !this.finished && !this.playing) {
         if (this.started && !this.finished && !this.playing) {
            // Time is up: trigger the right command automatically
            if (GameScreen.timeLimit - GameScreen.elapsed < 0L && this.rightCommand != null) {
               this.rightCommand.task.execute();
            }
         }
      }
   }

   /**
    * Checks indices 2, 4, 6 and 8 of va.keyPressed in that order and clears only the first one
    * found set. This happens before super.handleInput runs, so that press never reaches the
    * superclass handler.
    */
   public final void handleInput() {
      if (va.keyPressed[2]) {
         va.keyPressed[2] = false;
      } else if (va.keyPressed[4]) {
         va.keyPressed[4] = false;
      } else if (va.keyPressed[6]) {
         va.keyPressed[6] = false;
      } else if (va.keyPressed[8]) {
         va.keyPressed[8] = false;
      }

      super.handleInput();
   }

   /**
    * The room and table label is drawn only on screens wider than 150 pixels while not playing;
    * the stake is added only before the round starts. Callers redraw the header after reset,
    * onStart and onRestore.
    */
   public final void drawHeader() {
      va.background.clear();
      Graphics graphics = Widget.backgroundImage.getGraphics();
      if (va.screenWidth > 150 && !this.playing) {
         FontRenderer.smallFont.drawString(graphics, new StringBuffer().append("P ").append(GameScreen.roomId).append(" - B ").append(GameScreen.tableId).toString(), va.screenCenterX, va.screenCenterY - 52, 2);
         if (!this.started && !this.playing) {
            FontRenderer.numberFont.drawString(graphics, new StringBuffer().append(va.formatNumber(stake)).append("$").toString(), va.screenCenterX, va.screenCenterY - 39, 2);
         }
      }
   }

   /**
    * Draws in layers: the base screen, then the seats, then cards, pots and countdown during a
    * round. The acted and winner icons come next, and super.paintOverlay is drawn last so it
    * covers everything.
    */
   public final void paint(Graphics graphics) {
      super.paint(graphics);
      this.drawSeats(graphics);
      if (this.started || this.playing || this.finished) {
         for (int i = 0; i < GameScreen.players.size(); i++) {
            Player3 player;
            if ((player = (Player3)GameScreen.players.elementAt(i)).id != -1) {
               // Each seat's cards are drawn up to its first empty slot. Screens of 200 pixels or
               // less draw a back for hidden (-1) cards and drawSpecialCard for the rest.
               for (int j = 0; j < this.cards[i].length && this.cards[i][j] != null; j++) {
                  if (va.screenWidth > 200) {
                     this.cards[i][j].drawCardWithShadow(graphics);
                  } else if (this.cards[i][j].cardId == -1) {
                     this.cards[i][j].drawCardBack(graphics);
                  } else {
                     this.cards[i][j].drawSpecialCard(graphics);
                  }
               }
            }
         }

         // Pot lines are 12 pixels apart, starting 40 above the screen centre; a second pot is
         // drawn at centreY - 28.
         for (int i = 0; i < this.pots.length; i++) {
            FontRenderer.numberFont.drawString(graphics, new StringBuffer().append(this.pots[i]).append("$").toString(), va.screenCenterX, va.screenCenterY - 40 + i * 12, 2);
         }

         int secondsLeft;
         if ((secondsLeft = GameScreen.timeLimit - GameScreen.elapsed) > 0 && !this.finished) {
            FontRenderer.largeFont.drawString(graphics, new StringBuffer().append(secondsLeft).toString(), va.screenCenterX + 2, 10, 2);
         }
      }

      if (this.finished || this.started) {
         int icon = 0;

         for (int i = 0; i < 5; i++) {
            Player3 player;
            // elementAt(i) for i from 0 to 4 needs at least five entries in players.
            if ((player = (Player3)GameScreen.players.elementAt(i)) != null && player.id != -1) {
               icon = -1;
               if (this.acted[i]) {
                  icon = 0;
               } else if (this.winnerId != -1 && this.winnerId == player.id) {
                  icon = 1;
               }

               if (icon != -1) {
                  int offsetX = 0;
                  int offsetY = 0;
                  // Positions 0 and 1 put the icon 20 pixels right of the avatar, 3 and 4 put it
                  // 20 pixels left, and position 2 puts it 45 pixels below.
                  if (GameScreen.seatPositions[i] != 0 && GameScreen.seatPositions[i] != 1) {
                     if (GameScreen.seatPositions[i] != 3 && GameScreen.seatPositions[i] != 4) {
                        offsetY = 45;
                     } else {
                        offsetX = -20;
                     }
                  } else {
                     offsetX = 20;
                  }

                  GameScreen.spriteSheet
                     .drawFrame(
                        icon,
                        GameScreen.avatarPositions[GameScreen.seatPositions[i]].currentX + offsetX,
                        GameScreen.avatarPositions[GameScreen.seatPositions[i]].currentY + offsetY,
                        Sprite.TRANS_NONE,
                        Graphics.HCENTER | Graphics.VCENTER,
                        graphics
                     );
               }
            }
         }
      }

      super.paintOverlay(graphics);
   }

   /**
    * For each occupied seat, draws stars, avatar, name and bet text at its table position, then
    * the local session's money at the bottom left.
    */
   public final void drawSeats(Graphics graphics) {
      for (int i = 0; i < GameScreen.players.size(); i++) {
         Player3 player;
         if ((player = (Player3)GameScreen.players.elementAt(i)).id != -1) {
            int centerOffset = 0;
            // At position 2 while started, stars are skipped and centerOffset is -40. Together
            // with offsetY -70, the name lands at currentY - 40; while only playing, it lands at
            // currentY - 80.
            if (GameScreen.seatPositions[i] == 2 && this.started) {
               if (this.started) {
                  centerOffset = -40;
               }
            } else {
               player.drawStars(graphics, GameScreen.avatarPositions[GameScreen.seatPositions[i]].currentX, GameScreen.avatarPositions[GameScreen.seatPositions[i]].currentY - 12);
            }

            this.drawAvatar(
               graphics, player, GameScreen.avatarPositions[GameScreen.seatPositions[i]].currentX, GameScreen.avatarPositions[GameScreen.seatPositions[i]].currentY - 12, Graphics.HCENTER | Graphics.BOTTOM
            );
            int offsetY = 0;
            if ((this.started || this.playing) && GameScreen.seatPositions[i] == 2) {
               offsetY = -70;
            }

            // The active player's name blinks while the round is running
            if (player.id != this.turnPlayer || va.frameCounter % 20 > 10 || !this.started) {
               player.drawName(
                  graphics,
                  player.shortName,
                  GameScreen.nameAnchors[GameScreen.seatPositions[i]].currentX,
                  GameScreen.nameAnchors[GameScreen.seatPositions[i]].currentY + offsetY - 10 - centerOffset,
                  GameScreen.nameAnchors[GameScreen.seatPositions[i]].anchor,
                  false
               );
            }

            int textOffset = 0;
            // Text anchored with anchor 0 is moved 14 pixels left.
            if (GameScreen.nameAnchors[GameScreen.seatPositions[i]].anchor == 0) {
               textOffset = 14;
            }

            // For example, bets 500 with betsAdded 20 reads "500$ - 20$"; betsAdded of 0 leaves
            // just "500$".
            String text = new StringBuffer().append(this.bets[i]).append("$").toString();
            if (this.betsAdded[i] > 0) {
               text = new StringBuffer().append(text).append(" - ").append(this.betsAdded[i]).append("$").toString();
            }

            FontRenderer.numberFont
               .drawString(
                  graphics,
                  text,
                  GameScreen.nameAnchors[GameScreen.seatPositions[i]].currentX - textOffset + 2,
                  GameScreen.nameAnchors[GameScreen.seatPositions[i]].currentY + 16 + offsetY - 14 - centerOffset,
                  GameScreen.nameAnchors[GameScreen.seatPositions[i]].anchor
               );
         }
      }

      FontRenderer.numberFont.drawString(graphics, new StringBuffer().append(GameMidlet2.session.money).append("$").toString(), 2, va.screenHeight - 38, 0);
   }

   /**
    * Starts the card at startX, 50 pixels above the top edge. positionCard then gives it a target,
    * so it slides in to the seat's row.
    */
   private void placeCard(int seat, int slot, byte cardId, int startX, int startY, int seatPos, int index) {
      this.cards[seat][slot] = new Card2(cardId, false);
      this.cards[seat][slot].setPosition(startX, -50);
      this.positionCard(seat, slot, seatPos, index);
   }

   /**
    * Clears the board and deals two slots per seat: slot 0 from firstCards and a hidden slot 1 for
    * every seat, then the local card is put into the local slot 1. After that, the opening bets
    * are animated and the first player's menus are set.
    */
   public final void onStart(byte seconds, byte[] firstCards, byte myCard, int firstPlayer, int[] baseBets, int ante, int pot) {
      CalraRel.out.println("on start");
      this.clearBoard();
      this.cardCount = 2;
      this.pots = new int[]{pot};

      for (int i = 0; i < 5; i++) {
         if (firstCards[i] != -1) {
            // Adding the ante here makes syncBets below see it as a drop. With baseBets 1000 and
            // ante 50, bets becomes 1050, diff is -50, transferBet moves 50 away from the player,
            // and bets ends at 1000.
            this.bets[i] = baseBets[i] + ante;
            this.placeCard(i, 0, firstCards[i], va.screenCenterX, -50, GameScreen.seatPositions[i], 0);
         }

         this.placeCard(i, 1, (byte)-1, va.screenCenterX, -50, GameScreen.seatPositions[i], 1);
      }

      this.placeCard(GameScreen.mySeat, 1, myCard, va.screenCenterX, -50, GameScreen.seatPositions[GameScreen.mySeat], 1);
      // clearMenus runs before the first player's menus are chosen, so those choices survive.
      this.clearMenus();
      this.syncBets(baseBets);
      this.turnPlayer = firstPlayer;
      if (GameMidlet2.session.id == firstPlayer) {
         this.leftMenu = this.btnRaise;
         this.rightMenu = this.btnNoRaise;
      }

      GameScreen.resetCountdown();
      super.startRound(firstPlayer, seconds);
      this.drawHeader();
      va.closeDialog();
   }

   /**
    * Sets a slide target at the anchor plus cardSpacing per index. Positions 3 and 4 shift left by
    * cardSpacing * (cardCount - 1), so the last card ends on the anchor; position 2 shifts left by
    * half of cardSpacing * (cardCount - 2). With cardCount 4, index 0 at position 3 sits 3
    * spacings left of the anchor.
    */
   private void positionCard(int seat, int slot, int seatPos, int index) {
      int x = this.seatPositions[seatPos].currentX + cardSpacing * index;
      if (seatPos != 3 && seatPos != 4) {
         if (seatPos == 2) {
            x -= cardSpacing * (this.cardCount - 2) / 2;
         }
      } else {
         x -= cardSpacing * (this.cardCount - 1);
      }

      this.cards[seat][slot].setTarget(x, this.seatPositions[seatPos].currentY);
   }

   /**
    * Rebuilds a round already under way from a full snapshot and sets playing. The bets, betsAdded
    * and pots arrays are taken by reference rather than copied.
    */
   public final void onRestore(int nextPlayer, int timeLimit, int count, byte[][] hands, int[] newPots, int[] newBets, int[] newAdded) {
      CalraRel.out.println("on playing");
      this.playing = true;
      GameScreen.resetCountdown();
      this.turnPlayer = nextPlayer;
      GameScreen.timeLimit = timeLimit;
      this.cardCount = count;

      int i;
      for (i = 0; i < 5; i++) {
         CalraRel.out.println(new StringBuffer().append(i).append(": ").append(newBets[i]).toString());
      }

      this.bets = newBets;
      this.betsAdded = newAdded;
      this.pots = newPots;

      for (i = 0; i < 5; i++) {
         // A seat counts as seated when hands[i][0] is not -1. Slot 0 becomes a hidden card, slot
         // 1 holds hands[i][0], and slots 2 and up come from the same columns of hands, which
         // needs rows at least cardCount long.
         if (hands[i][0] != -1) {
            this.cards[i][0] = new Card2((byte)-1, false);
            this.moveCard(i, 0, GameScreen.seatPositions[i], 0);
            // moveCard snaps the card into place and positionCard then sets the same point as its
            // target, so restored cards appear without sliding.
            this.positionCard(i, 0, GameScreen.seatPositions[i], 0);
            this.cards[i][1] = new Card2(hands[i][0], false);
            this.moveCard(i, 1, GameScreen.seatPositions[i], 1);
            this.positionCard(i, 1, GameScreen.seatPositions[i], 1);

            for (int j = 2; j < this.cardCount; j++) {
               this.cards[i][j] = new Card2(hands[i][j], false);
               this.moveCard(i, j, GameScreen.seatPositions[i], j);
               this.positionCard(i, j, GameScreen.seatPositions[i], j);
            }
         }
      }

      this.drawHeader();
   }

   /**
    * Uses the same row arithmetic as positionCard but moves the card at once instead of setting a
    * target.
    */
   private void moveCard(int seat, int slot, int seatPos, int index) {
      int x = this.seatPositions[seatPos].currentX + cardSpacing * index;
      if (seatPos != 3 && seatPos != 4) {
         if (seatPos == 2) {
            x -= cardSpacing * (this.cardCount - 2) / 2;
         }
      } else {
         x -= cardSpacing * (this.cardCount - 1);
      }

      this.cards[seat][slot].setPosition(x, this.seatPositions[seatPos].currentY);
   }

   /**
    * After the superclass handling, re-targets every existing card.
    */
   public final void onDeal() {
      super.onDeal();
      this.layoutAllCards();
   }

   /**
    * Marks each card faceUp and re-targets it for the current cardCount. In update, such moving
    * cards do not stop the frame.
    */
   private void layoutAllCards() {
      for (int seat = 0; seat < 5; seat++) {
         for (int slot = 0; slot < this.cards[seat].length && this.cards[seat][slot] != null; slot++) {
            this.cards[seat][slot].faceUp = true;
            this.positionCard(seat, slot, GameScreen.seatPositions[seat], slot);
         }
      }
   }

   /**
    * Starts a new betting step: animates bet changes, re-lays out the existing cards and slides in
    * one new card per seat whose dealt entry is not -1. It then sets menus for the next player and
    * zeroes currentBet and betsAdded.
    */
   public final void onDealCards(int nextPlayer, int[] newBets, byte[] dealt, int count, int[] newPots) {
      CalraRel.out.println("onChiaBai");
      this.pots = newPots;
      this.syncBets(newBets);
      this.turnPlayer = nextPlayer;
      this.clearMenus();
      // Runs while cardCount still holds the old value, so existing rows are laid out for the old
      // count.
      this.layoutAllCards();

      for (int i = 0; i < 5; i++) {
         if (dealt[i] != -1) {
            // The new card goes into slot cardCount, the first empty slot under the old count.
            this.placeCard(i, this.cardCount, dealt[i], va.screenCenterX, -50, GameScreen.seatPositions[i], this.cardCount);
         }
      }

      // The count is stored only after placing, so canRaise below checks the newest slot.
      this.cardCount = count;
      if (GameMidlet2.session.id == nextPlayer) {
         if (this.canRaise()) {
            this.leftMenu = this.btnRaise;
         }

         this.rightMenu = this.btnNoRaise;
      }

      GameScreen.resetCountdown();
      this.currentBet = 0;

      for (int i = 0; i < 5; i++) {
         this.betsAdded[i] = 0;
      }
   }

   /**
    * The id is mapped to a seat index before the flag is set, because acted is indexed by seat.
    */
   public final void markActed(int playerId) {
      int index = GameScreen.indexOfSeat(playerId);
      this.acted[index] = true;
   }

   /**
    * Reveals the hidden cards, posts each non-empty message as chat, and stores pots, bets and the
    * winner. It then leaves only the default left command and marks the round finished.
    */
   public final void onFinish(int[] finalBets, int winner, int[] newPots, byte[] revealed, String[] messages) {
      CalraRel.out.println(new StringBuffer().append("onFinish: ").append(GameMidlet2.session.name).toString());

      for (int i = 0; i < 5; i++) {
         CalraRel.out.println(new StringBuffer().append(revealed[i]).append(":").append(revealed[i]).toString());
      }

      for (int i = 0; i < 5; i++) {
         Player3 player = (Player3)GameScreen.players.elementAt(i);
         // Slot 0 is where update's swap left each other seat's hidden card.
         if (revealed[i] != -1 && this.cards[i][0] != null) {
            this.cards[i][0].setValue(revealed[i]);
         }

         // Every messages entry must be non-null; an empty string means there is nothing to show.
         if (!messages[i].equals("") && player.id != -1) {
            this.showChat(player.id, messages[i]);
         }
      }

      this.pots = newPots;
      this.syncBets(finalBets);
      this.winnerId = winner;
      this.clearMenus();
      this.leftMenu = defaultLeftCommand;
      this.finished = true;
      GameScreen.endRound();
      this.setStarted(false);
   }

   /**
    * Each occupied seat whose new value is at least 0 and has changed is animated before the new
    * value is stored. For example, 300 becoming 250 calls transferBet(id, -1, -50), while 250
    * becoming 300 calls transferBet(-1, id, 50). Negative entries leave that seat's bets
    * untouched.
    */
   private void syncBets(int[] newBets) {
      for (int i = 0; i < 5; i++) {
         Player3 player = (Player3)GameScreen.players.elementAt(i);
         int diff = newBets[i] - this.bets[i];
         if (player.id != -1 && newBets[i] >= 0 && diff != 0) {
            if (diff < 0) {
               this.transferBet(player.id, -1, diff);
            } else {
               this.transferBet(-1, player.id, diff);
            }
         }

         if (newBets[i] >= 0) {
            this.bets[i] = newBets[i];
         }
      }
   }

   /**
    * Clears the seat's cards, bets, betsAdded and acted, so paint and canRaise no longer count it,
    * and then lets the superclass remove the player.
    */
   public final void removePlayer(int playerId) {
      int index = GameScreen.indexOfSeat(playerId);

      for (int slot = 0; slot < 5; slot++) {
         this.cards[index][slot] = null;
      }

      this.bets[index] = 0;
      this.betsAdded[index] = 0;
      this.acted[index] = false;
      super.removePlayer(playerId);
   }

   /**
    * These static helpers let the button actions read and drive this screen's private state.
    * getBets and getBetsAdded return the live arrays, not copies.
    */
   static int getCurrentBet(GameTableScreen2 screen) {
      return screen.currentBet;
   }

   static int[] getBetsAdded(GameTableScreen2 screen) {
      return screen.betsAdded;
   }

   static int getMyIndex() {
      return mySeat;
   }

   static int[] getBets(GameTableScreen2 screen) {
      return screen.bets;
   }

   static void sendBetFor(GameTableScreen2 screen, int amount) {
      screen.sendTo(amount);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uk");
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
   }
}
