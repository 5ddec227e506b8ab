/*
 * Runs the client side of a card round for up to five players, driven by callbacks such as
 * startTrick, onCardPlayed, onTurnChanged, onHandChecked, onRoundEnd and restoreState. The local
 * player's draw, stand and check choices are sent through PacketSender3. Card values and counts
 * are indexed by player index, while the flying cards and row anchors are indexed by seat position
 * through GameScreen.seatPositions. A card starts at the top centre, update moves it toward the
 * seat's next slot, and when it lands the count rises so drawPlayedCards shows it in the row.
 * Soft-key labels and actions depend on whether the local player holds the turn and whether they
 * own the table.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class CardTableScreen extends GameScreen {
   public static CardTableScreen instance;
   /**
    * One flying card per seat position, used only for animation; its id is -1, so it is drawn as
    * image 12 or as the narrow back.
    */
   private Card2[] cards;
   /**
    * Up to five card ids per player index; -1 marks a card not revealed to this client.
    */
   private byte[][] cardValues;
   /**
    * How many cards have landed for each player index; update caps it at 5.
    */
   private byte[] cardCounts;
   private boolean[][] cardFlags;
   /**
    * The start point of the card row for each seat position; the points depend on screen width.
    */
   private MovingPoint[] anchors;
   private Message3 checkCommand;
   /**
    * Set by restoreState and cleared by onRoundEnd. It keeps the timer and cards drawn while
    * playing is false, and it turns off the automatic stand on timeout.
    */
   private boolean resumed;
   private boolean roundOver;

   public CardTableScreen() {
      cardValues = new byte[5][5];
      cardCounts = new byte[5];
      checkCommand = new Message3("Xét bài", new CheckCardsAction(this));
      // Screens wider than 200 pixels get anchors relative to the avatars and the wide shadowed
      // card style; narrower screens get fixed edge anchors and the narrow styles.
      if(va.screenWidth > 200) {
         this.anchors = new MovingPoint[]{new MovingPoint(GameScreen.avatarWidth / 2, GameScreen.avatarHeight / 2), new MovingPoint(GameScreen.avatarWidth / 2, va.screenCenterY + 12), new MovingPoint(va.screenCenterX, va.screenHeight - 28), new MovingPoint(va.screenWidth - GameScreen.avatarWidth / 2 + 12, va.screenCenterY + 12), new MovingPoint(va.screenWidth - GameScreen.avatarWidth / 2 + 12, GameScreen.avatarHeight / 2)};
      } else {
         this.anchors = new MovingPoint[]{new MovingPoint(13, GameScreen.avatarHeight + 20), new MovingPoint(13, va.screenCenterY + 27), new MovingPoint(va.screenCenterX + 5, va.screenHeight - 10), new MovingPoint(va.screenWidth, va.screenCenterY + 27), new MovingPoint(va.screenWidth, GameScreen.avatarHeight + 20)};
      }

      this.cards = new Card2[5];
      this.cardFlags = new boolean[5][5];
      // Has to run after cards and cardFlags are allocated, because it fills both.
      this.resetCards();
   }

   /**
    * Puts every seat's flying card at the top centre with pos equal to target, so animateStep
    * returns -1 and nothing moves until layoutCards sets a target.
    */
   public final void resetCards() {
      for(int i = 0; i < 5; ++i) {
         this.cards[i] = new Card2((byte)-1, true);
         this.resetCard(i);

         for(int j = 0; j < 5; ++j) {
            this.cardFlags[i][j] = false;
            this.cardValues[i][j] = -1;
         }

         this.cardCounts[i] = 0;
      }

      GameScreen.resetCountdown();
   }

   /**
    * Changes the text of the shared drawCommand and standCommand objects to Rút and Dằng before
    * installing them.
    */
   private void updateLabels() {
      this.leftCommand = GameScreen.drawCommand;
      this.leftCommand.text = "Rút";
      this.rightCommand = GameScreen.standCommand;
      this.rightCommand.text = "Dằng";
   }

   /**
    * Lists players other than the owner who hold cards and whose first value is still -1, so only
    * unrevealed hands appear, followed by a Xét hết entry bound to AutoPlayAction.
    */
   protected final void showMenu() {
      Vector menuItems = new Vector();

      for(int i = 0; i < GameScreen.players.size(); ++i) {
         Player3 player;
         if((player = (Player3)GameScreen.players.elementAt(i)).id != -1 && player.id != this.ownerId && this.cardCounts[i] > 0 && this.cardValues[i][0] == -1) {
            menuItems.addElement(new Message3(player.name, new CheckPlayerAction(this, player.id)));
         }
      }

      menuItems.addElement(new Message3("Xét hết", new AutoPlayAction(this)));
      va.menu.init(menuItems, 1);
   }

   /**
    * Clears the menus, then sends the check request for playerId at the current room and table.
    */
   protected final void checkPlayer(int playerId) {
      this.clearMenus();
      PacketSender3.instance.sendCheck(GameScreen.roomId, GameScreen.tableId, playerId);
   }

   public final void playCard() {
      this.clearMenus();
      PacketSender3.instance.sendDraw(GameScreen.roomId, GameScreen.tableId);
   }

   protected final void passTurn() {
      this.clearMenus();
      PacketSender3.instance.sendStand(GameScreen.roomId, GameScreen.tableId);
   }

   public final void update() {
      super.update();
      if(this.playing || this.resumed) {
         // Seconds since GameScreen.startTime, recomputed every frame so paint can show timeLimit
         // - elapsed.
         GameScreen.elapsed = (int)(System.currentTimeMillis() / 1000L - GameScreen.startTime);
         // Time ran out on the local player's turn
         if(this.playing && !this.roundOver && !this.resumed && GameScreen.timeLimit - GameScreen.elapsed < 0L && this.rightCommand != null && GameMidlet2.session.id != this.ownerId && GameMidlet2.session.id == this.turnPlayer) {
            // Only non-owners are stood automatically, and never during a resumed round.
            this.passTurn();
         }

         // Counts come from player index i, while the flying card comes from the seat position.
         // When a flight lands and animateStep returns 0, the card returns to the top centre. A
         // seat with count 0 gets a second flight to slot 0 straight away, so the opening deal
         // lands two cards per seat.
         for(int i = 0; i < 5; ++i) {
            Player3 player;
            if((player = (Player3)GameScreen.players.elementAt(i)).id != -1 && this.cards[GameScreen.seatPositions[i]].animateStep() == 0) {
               this.resetCard(GameScreen.seatPositions[i]);
               if(this.cardCounts[i] == 0) {
                  this.layoutCards(GameScreen.seatPositions[i]);
               }

               if(this.cardCounts[i] < 5) {
                  ++this.cardCounts[i];
               }
            }
         }
      }
   }

   /**
    * The target is the anchor plus cardSpacing times the count stored at the same index, which is
    * the next free slot in the row.
    */
   private void layoutCards(int position) {
      this.cards[position].targetX = this.anchors[position].currentX + cardSpacing * this.cardCounts[position];
      this.cards[position].targetY = this.anchors[position].currentY;
   }

   /**
    * pos and target become equal, so the card stops animating and drawMovingCards skips it.
    */
   private void resetCard(int position) {
      this.cards[position].posX = this.cards[position].targetX = va.screenCenterX;
      this.cards[position].posY = this.cards[position].targetY = 0;
   }

   public final void paint(Graphics g) {
      super.paint(g);
      this.drawPlayers(g);
      if(this.playing || this.resumed) {
         int timeLeft = GameScreen.timeLimit - GameScreen.elapsed;
         if(timeLeft > 0 && !this.roundOver) {
            // The countdown is hidden once it reaches 0 and after the round ends.
            FontRenderer.instance.drawString(g, timeLeft + "", va.screenCenterX, 10, 2);
         }
      }

      if(this.playing || this.resumed) {
         this.drawPlayedCards(g);
         this.drawMovingCards(g);
      }

      super.paintOverlay(g);
   }

   /**
    * Builds a new Card2 with the rotated order for each landed card on every paint. Rows at seat
    * positions above 2 end at the anchor, position 2 is centred on it, and lower positions start
    * at it. Example: 4 cards at position 2 shift the row left by cardSpacing * 4 / 2.
    */
   private void drawPlayedCards(Graphics g) {
      for(int i = 0; i < GameScreen.players.size(); ++i) {
         Player3 player;
         if((player = (Player3)GameScreen.players.elementAt(i)).id != -1) {
            int offset = 0;
            if(GameScreen.seatPositions[i] > 2) {
               offset = -cardSpacing * this.cardCounts[i];
            }

            if(GameScreen.seatPositions[i] == 2) {
               offset = -cardSpacing * this.cardCounts[i] / 2;
            }

            for(int j = 0; j < this.cardCounts[i]; ++j) {
               Card2 card;
               (card = new Card2(this.cardValues[i][j], true)).posX = this.anchors[GameScreen.seatPositions[i]].currentX + cardSpacing * j + offset;
               card.posY = this.anchors[GameScreen.seatPositions[i]].currentY;
               if(va.screenWidth > 200) {
                  card.drawCardWithShadow(g);
               } else if(card.cardId == -1) {
                  card.drawCardBack(g);
               } else {
                  card.drawSpecialCard(g);
               }
            }
         }
      }

   }

   /**
    * Draws only cards still in flight, on top of the landed rows.
    */
   private void drawMovingCards(Graphics g) {
      for(int i = 0; i < 5; ++i) {
         if(this.cards[i].posX != this.cards[i].targetX || this.cards[i].posY != this.cards[i].targetY) {
            if(va.screenWidth > 200) {
               this.cards[i].drawCardWithShadow(g);
            } else {
               this.cards[i].drawCardBack(g);
            }
         }
      }

   }

   /**
    * Resets all seats, stores the first two hand cards at the local seat, and aims each occupied
    * seat's flying card at slot 0, which update turns into a two-card deal. cards must hold at
    * least two Card2 entries.
    */
   public final void startTrick(byte timeLimit, Vector cards, int firstPlayer) {
      this.resetCards();
      this.roundOver = false;
      GameScreen.prepareNewGame();
      this.handCards = cards;
      GameScreen.timeLimit = timeLimit;
      this.turnPlayer = firstPlayer;
      // the game's keys, not the waiting table's (Thoát / Bắt đầu / Sẵn sàng)
      this.centerCommand = null;
      this.rightCommand = null;
      // Only the first player gets the draw and stand keys; everyone else loses the left key and
      // keeps no right key.
      if(GameMidlet2.session.id == firstPlayer) {
         this.updateLabels();
      } else {
         this.leftCommand = null;
      }

      this.playing = true;
      this.cardValues[GameScreen.mySeat][0] = ((Card2)this.handCards.elementAt(0)).cardId;
      this.cardValues[GameScreen.mySeat][1] = ((Card2)this.handCards.elementAt(1)).cardId;

      for(int i = 0; i < GameScreen.players.size(); ++i) {
         Player3 player;
         if((player = (Player3)GameScreen.players.elementAt(i)).id != -1) {
            this.layoutCards(GameScreen.seatPositions[i]);
            this.cardCounts[i] = 0;
         }
      }

   }

   /**
    * For the local player, card -1 leaves only stand enabled and records nothing. Otherwise the
    * card is appended to the hand, and for the owner the right key becomes check instead of stand.
    * The value is written at the slot given by the current count, and a flight starts; the count
    * rises only when that flight lands in update.
    */
   public final void onCardPlayed(byte card, int playerId) {
      if(playerId == GameMidlet2.session.id) {
         if(card == -1) {
            this.rightCommand = GameScreen.standCommand;
            this.leftCommand = null;
            return;
         }

         this.handCards.addElement(new Card2(card, true));
         this.updateLabels();
         if(playerId == this.ownerId) {
            this.rightCommand = this.checkCommand;
         }
      } else {
         this.leftCommand = null;
      }

      int seat;
      // Players not found at the table are ignored.
      if((seat = GameScreen.indexOfSeat(playerId)) != -1) {
         this.cardValues[seat][this.cardCounts[seat]] = card;
         this.layoutCards(GameScreen.seatPositions[seat]);
      }
   }

   /**
    * Restarts the countdown with the new limit. The turn holder gets draw and stand, or draw and
    * check if they own the table, and every other player loses both keys.
    */
   public final void onTurnChanged(int playerId, int timeLimit) {
      GameScreen.resetCountdown();
      GameScreen.timeLimit = timeLimit;
      this.turnPlayer = playerId;
      if(playerId == GameMidlet2.session.id) {
         this.updateLabels();
         if(playerId == this.ownerId) {
            this.rightCommand = this.checkCommand;
            return;
         }
      } else {
         this.leftCommand = null;
         this.rightCommand = null;
      }
   }

   public final void onHandChecked(byte[] cards, int playerId, int money, String points) {
      // The owner's keys are reset to draw and check after every check result.
      if(GameMidlet2.session.id == this.ownerId) {
         this.updateLabels();
         this.rightCommand = this.checkCommand;
      }

      int seat;
      if((seat = GameScreen.indexOfSeat(playerId)) != -1) {
         // transferBet gets playerId before ownerId when money is negative and the reverse order
         // otherwise, always with money unchanged; checking the owner moves nothing.
         if(playerId != this.ownerId) {
            if(money < 0) {
               this.transferBet(playerId, this.ownerId, money);
            } else {
               this.transferBet(this.ownerId, playerId, money);
            }
         }

         // Replaces the player's whole row, so cards must hold at least five entries; the points
         // text then appears in a bubble by the player's avatar.
         for(int i = 0; i < this.cardValues[seat].length; ++i) {
            this.cardValues[seat][i] = cards[i];
         }

         SpeechBubble2 bubble;
         (bubble = new SpeechBubble2()).setText(points);
         bubble.show(100, GameScreen.seatPositions[seat], GameScreen.avatarPositions[GameScreen.seatPositions[seat]].currentX, GameScreen.avatarPositions[GameScreen.seatPositions[seat]].currentY);
      }

   }

   /**
    * Stops play, then for each player with played[i] != -1 sets their money and copies the
    * revealed row; a row whose first value is -1 is left unchanged.
    */
   public final void onRoundEnd(byte[][] cards, byte[] played, int[] money) {
      this.roundOver = true;
      this.resumed = false;
      GameScreen.endRound();
      this.setStarted(false);

      for(int i = 0; i < GameScreen.players.size(); ++i) {
         Player3 player;
         if((player = (Player3)GameScreen.players.elementAt(i)).id != -1 && played[i] != -1) {
            player.setMoney(money[i]);

            for(int j = 0; j < this.cardValues[i].length && cards[i][0] != -1; ++j) {
               this.cardValues[i][j] = cards[i][j];
            }
         }
      }

   }

   /**
    * Nothing is shown for 0, and positive amounts get a leading +, so 50 becomes "+50". The text
    * appears 20 pixels right of the avatar for seat positions 0 and 1, 20 pixels left above 2, and
    * centred at 2. playerId must be seated, because the result of indexOfSeat is used directly as
    * an index.
    */
   public final void showScoreDelta(int playerId, int money) {
      if(money != 0) {
         String text = "";
         if(money > 0) {
            text = text + "+";
         }

         int offsetX = 0;
         text = text + money;
         int seatIndex;
         if(GameScreen.seatPositions[seatIndex = GameScreen.indexOfSeat(playerId)] < 2) {
            offsetX = 20;
         } else if(GameScreen.seatPositions[seatIndex] > 2) {
            offsetX = -20;
         }

         va.addTextTimer(text, GameScreen.avatarPositions[GameScreen.seatPositions[seatIndex]].currentX + offsetX, GameScreen.avatarPositions[GameScreen.seatPositions[seatIndex]].currentY, -1);
      }

   }

   /**
    * Rebuilds a round joined partway through. The given cards array replaces cardValues itself, so
    * later writes land in the caller's array. counts fills cardCounts for each player index, so
    * the rows appear at once without flights.
    */
   public final void restoreState(int turn, int timeLimit, byte[][] cards, byte[] counts) {
      this.resetCards();
      this.resumed = true;
      this.cardValues = cards;
      GameScreen.timeLimit = timeLimit;
      this.turnPlayer = turn;

      for(int i = 0; i < GameScreen.players.size(); ++i) {
         this.cardCounts[i] = counts[i];
      }

   }

   /**
    * These return the live arrays, not copies; restoreState replaces cardValues, so a reference
    * taken before that call points at the old array.
    */
   static byte[] getCounts(CardTableScreen table) {
      return table.cardCounts;
   }

   static byte[][] getCardValues(CardTableScreen table) {
      return table.cardValues;
   }

   static {
      // Calls CalraRel.classLoaded with this class's tag at load time; staticClinitSuperClone
      // repeats the call.
      CalraRel.classLoaded("lv");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("lv");
   }

   /**
    * Clears only the shared instance reference; the fields of an existing screen stay as they are.
    */
   public static void staticSuperCleaningRoutine() {
      instance = null;
   }
}
