/*
 * Runs a five-seat card table screen: it records the cards each player has shown, animates one
 * dealt card per seat from the top centre to its row, and paints the rows and a turn countdown.
 * Round events come in through startRound, addCard, setTurn, receiveCard, finishRound and
 * restoreState, which fill playedCards and cardCounts and set the two soft-key commands. Menu and
 * key choices go out through Router as check, draw and stand requests. Each frame, update moves
 * the countdown and the deal animation on, and paint reads the same arrays. playedCards and
 * cardCounts are indexed by player index, while cards and seats are indexed by seat slot through
 * BaseScreen.seatSlots.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class TrickScreen extends BaseScreen {
	public static TrickScreen instance;

	/**
	 * Row anchor per seat slot, chosen by screen width in the constructor.
	 */
	private Interpolator[] seats;
	/**
	 * One animated card per seat slot; it waits at the deal origin when idle.
	 */
	private Card[] cards;
	/**
	 * Shown card codes per player index, five per player; -1 marks a card not known here.
	 */
	private byte[][] playedCards;
	/**
	 * Number of cards in each player's row, capped at 5 by update.
	 */
	private byte[] cardCounts;
	private boolean[][] played;
	/**
	 * Right soft key given only to the owner.
	 */
	private TaskEntry checkCommand;

	static {
		CalraRel.classLoaded("bb");
	}

	public TrickScreen() {
		this.playedCards = new byte[5][5];
		this.cardCounts = new byte[5];
		this.checkCommand = new TaskEntry("X\u00e9t b\u00e0i", new StartAction(this));
		if (Game.screenWidth > 200) {
			// On wide screens the anchors sit beside the side panels. Narrow screens pin slots 0
			// and 1 to x 13 and slots 3 and 4 to the right edge.
			this.seats = new Interpolator[] {
					new Interpolator(BaseScreen.panelWidth / 2, BaseScreen.panelHeight / 2),
					new Interpolator(BaseScreen.panelWidth / 2, Game.centerY + 12),
					new Interpolator(Game.centerX, Game.screenHeight - 28),
					new Interpolator(Game.screenWidth - BaseScreen.panelWidth / 2 + 12, Game.centerY + 12),
					new Interpolator(Game.screenWidth - BaseScreen.panelWidth / 2 + 12, BaseScreen.panelHeight / 2) };
		}
		else {
			this.seats = new Interpolator[] {
					new Interpolator(13, BaseScreen.panelHeight + 20), new Interpolator(13, Game.centerY + 27),
					new Interpolator(Game.centerX + 5, Game.screenHeight - 10),
					new Interpolator(Game.screenWidth, Game.centerY + 27),
					new Interpolator(Game.screenWidth, BaseScreen.panelHeight + 20) };
		}
		this.cards = new Card[5];
		this.played = new boolean[5][5];
		this.resetTable();
	}

	/**
	 * Each slot gets a fresh kind -1 card parked at the origin, every row is emptied and the
	 * countdown restarts.
	 */
	public final void resetTable() {
		for (int i = 0; i < 5; ++i) {
			this.cards[i] = new Card((byte) (-1), true);
			this.resetCard(i);
			for (int j = 0; j < 5; ++j) {
				this.played[i][j] = false;
				this.playedCards[i][j] = -1;
			}
			this.cardCounts[i] = 0;
		}
		BaseScreen.restartCountdown();
	}

	/**
	 * Reuses the shared BaseScreen command objects and renames them, so anything else holding
	 * those objects sees the new names.
	 */
	private void setLabels() {
		this.leftCommand = BaseScreen.actionCommand;
		this.leftCommand.name = "R\u00fat";
		this.rightCommand = BaseScreen.secondaryCommand;
		this.rightCommand.name = "D\u1eb1ng";
	}

	@Override
	protected final void showMenu() {
		// Lists each seated player other than the owner who holds at least one card and whose
		// first card is still unknown, each bound to a PlayCardAction with their id, and then a
		// closing FinishAction entry.
		final Vector<TaskEntry> items = new Vector<TaskEntry>();
		for (int i = 0; i < BaseScreen.players.size(); ++i) {
			final Player2 player;
			if ((player = (Player2) BaseScreen.players.elementAt(i)).id != -1 && player.id != this.ownerId
					&& this.cardCounts[i] > 0) {
				if (this.playedCards[i][0] != -1) {
					continue;
				}
				final int playerId = player.id;
				items.addElement(new TaskEntry(player.name, new PlayCardAction(this, playerId)));
			}
		}
		items.addElement(new TaskEntry("X\u00e9t h\u1ebft", new FinishAction(this)));
		Game.menu.setItems(items, 1);
	}

	@Override
	protected final void onSelect(final int target) {
		this.closeMenu();
		Router.instance.sendCheck(BaseScreen.roomId, BaseScreen.tableId, target);
	}

	public final void confirmAction() {
		this.closeMenu();
		Router.instance.sendDraw(BaseScreen.roomId, BaseScreen.tableId);
	}

	@Override
	protected final void onCancel() {
		this.closeMenu();
		// Stand request; update also calls this when the turn times out.
		Router.instance.sendStand(BaseScreen.roomId, BaseScreen.tableId);
	}

	@Override
	public final void update() {
		super.update();
		if (this.playing || this.resumed) {
			// Seconds since the turn began, from wall-clock time in whole seconds.
			BaseScreen.elapsedSeconds = (int) (System.currentTimeMillis() / 1000L - BaseScreen.turnStartSeconds);
			// Stands automatically once the timeout has passed, only for a non-owner whose turn it
			// is, while the stand key is still offered and the round is live rather than restored.
			if (this.playing && !this.finished && !this.resumed
					&& BaseScreen.turnTimeout - BaseScreen.elapsedSeconds < 0L && this.rightCommand != null
					&& GameMidlet.localPlayer.id != this.ownerId
					&& GameMidlet.localPlayer.id == this.currentPlayer) {
				this.onCancel();
			}
			for (int i = 0; i < 5; ++i) {
				final Player2 player;
				if ((player = (Player2) BaseScreen.players.elementAt(i)).id != -1) {
					// moveStep returns 0 only on the frame the card lands. The card is then parked
					// at the origin, which stops it, and the row grows by one. Right after
					// startRound the count is 0, so layoutCard sends the card once more: two
					// flights per seat, ending with a count of 2.
					if (this.cards[BaseScreen.seatSlots[i]].moveStep() == 0) {
						this.resetCard(BaseScreen.seatSlots[i]);
						if (this.cardCounts[i] == 0) {
							this.layoutCard(BaseScreen.seatSlots[i]);
						}
						if (this.cardCounts[i] < 5) {
							++this.cardCounts[i];
						}
					}
				}
			}
		}
	}

	private void layoutCard(final int seat) {
		// The target is the slot anchor plus one spacing per counted card, so the card lands at
		// the end of the row.
		this.cards[seat].targetX = this.seats[seat].x + BaseScreen.cardSpacing * this.cardCounts[seat];
		this.cards[seat].targetY = this.seats[seat].y;
	}

	private void resetCard(final int seat) {
		// Position and target are both set to (centerX, 0), so moveStep returns -1 and paintHands
		// skips the card until a new target is set.
		this.cards[seat].posX = this.cards[seat].targetX = Game.centerX;
		this.cards[seat].posY = this.cards[seat].targetY = 0;
	}

	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		paintPlayers(g);
		if (this.playing || this.resumed) {
			int remaining;
			// The countdown is shown only while time remains and the round is not finished.
			if ((remaining = BaseScreen.turnTimeout - BaseScreen.elapsedSeconds) > 0 && !this.finished) {
				Fonts.soFont.drawString(g, new StringBuffer(String.valueOf(remaining)).toString(),
						Game.centerX, 10, 2);
			}
		}
		if (this.playing || this.resumed) {
			this.paintCards(g);
			this.paintHands(g);
		}
		super.paintOverlay(g);

	}

	private void paintCards(Graphics g) {
		for (int i = 0; i < BaseScreen.players.size(); ++i) {
			final Player2 player;
			if ((player = (Player2) BaseScreen.players.elementAt(i)).id != -1) {
				int offset = 0;
				// Rows in slots 3 and 4 grow leftwards from the anchor, and slot 2 is centred on
				// it; with 3 cards, slot 3 starts 3 spacings left of its anchor.
				if (BaseScreen.seatSlots[i] > 2) {
					offset = -BaseScreen.cardSpacing * this.cardCounts[i];
				}
				if (BaseScreen.seatSlots[i] == 2) {
					offset = -BaseScreen.cardSpacing * this.cardCounts[i] / 2;
				}
				for (int j = 0; j < this.cardCounts[i]; ++j) {
					// A throwaway face-up card is built for each entry on every frame. On wide
					// screens an entry of -1 draws face image 12; on narrow screens it draws c14.
					final Card card = new Card(this.playedCards[i][j], true);
					card.setPosition(this.seats[BaseScreen.seatSlots[i]].x + BaseScreen.cardSpacing * j + offset,
									this.seats[BaseScreen.seatSlots[i]].y);
					if (Game.screenWidth > 200) {
						card.paintWithReflection(g);
					}
					else if (card.kind == -1) {
						card.paintEmpty(g);
					}
					else {
						card.paintCompact(g);
					}
				}
			}
		}
	}

	private void paintHands(Graphics g) {
		// Only cards still moving towards their target are drawn.
		for (int i = 0; i < 5; ++i) {
			if (this.cards[i].posX == this.cards[i].targetX && this.cards[i].posY == this.cards[i].targetY) {
			}
			else if (Game.screenWidth > 200) {
				this.cards[i].paintWithReflection(g);
			}
			else {
				this.cards[i].paintEmpty(g);
			}
		}
	}

	@Override
	public final void startRound(final byte timeout, final Vector handCards, final int turnPlayerId) {
		this.resetTable();
		BaseScreen.prepareRound();
		this.handCards = handCards;
		BaseScreen.turnTimeout = timeout;
		this.currentPlayer = turnPlayerId;
		if (GameMidlet.localPlayer.id == turnPlayerId) {
			this.setLabels();
		}
		else {
			this.leftCommand = null;
		}
		this.playing = true;
		// The local hand's first two cards fill this player's row, so handCards must hold at least
		// two, or Vector.elementAt throws.
		this.playedCards[BaseScreen.mySeat][0] = ((Card) this.handCards.elementAt(0)).kind;
		this.playedCards[BaseScreen.mySeat][1] = ((Card) this.handCards.elementAt(1)).kind;
		// Every seated player gets a deal flight and a zero count, which update fills in as the
		// cards land.
		for (int i = 0; i < BaseScreen.players.size(); ++i) {
			if (((Player2) BaseScreen.players.elementAt(i)).id != -1) {
				this.layoutCard(BaseScreen.seatSlots[i]);
				this.cardCounts[i] = 0;
			}
		}
	}

	@Override
	public final void addCard(final byte card, final int playerId) {
		if (playerId == GameMidlet.localPlayer.id) {
			// Code -1 for the local player leaves only the stand key and records nothing.
			if (card == -1) {
				this.rightCommand = BaseScreen.secondaryCommand;
				this.leftCommand = null;
				return;
			}
			this.handCards.addElement(new Card(card, true));
			this.setLabels();
			if (playerId == this.ownerId) {
				this.rightCommand = this.checkCommand;
			}
		}
		else {
			this.leftCommand = null;
		}
		final int index;
		if ((index = BaseScreen.playerIndex(playerId)) != -1) {
			// The card goes into the next free place in the player's row; the count itself rises
			// only when the animated card lands in update.
			this.playedCards[index][this.cardCounts[index]] = card;
			this.layoutCard(BaseScreen.seatSlots[index]);
		}
	}

	@Override
	public final void setTurn(final int turnPlayerId, final int timeout) {
		BaseScreen.restartCountdown();
		BaseScreen.turnTimeout = timeout;
		this.currentPlayer = turnPlayerId;
		if (turnPlayerId == GameMidlet.localPlayer.id) {
			this.setLabels();
			if (turnPlayerId == this.ownerId) {
				this.rightCommand = this.checkCommand;
			}
		}
		else {
			// On another player's turn the local user has neither soft key.
			this.leftCommand = null;
			this.rightCommand = null;
		}
	}

	@Override
	public final void receiveCard(final byte[] cards, final int playerId, final int amount, final String message) {
		// The owner's keys are restored on every reveal.
		if (GameMidlet.localPlayer.id == this.ownerId) {
			this.setLabels();
			this.rightCommand = this.checkCommand;
		}
		final int index;
		if ((index = BaseScreen.playerIndex(playerId)) != -1) {
			if (playerId != this.ownerId) {
				// The sign only picks the argument order of adjustBet between this player and the
				// owner; amount is passed unchanged.
				if (amount < 0) {
					this.adjustBet(playerId, this.ownerId, amount);
				}
				else {
					this.adjustBet(this.ownerId, playerId, amount);
				}
			}
			// Copies as many codes as the row holds, five, so cards must hold at least that many.
			for (int i = 0; i < this.playedCards[index].length; ++i) {
				this.playedCards[index][i] = cards[i];
			}
			final SpeechBubble speechBubble = new SpeechBubble();
			speechBubble.setText(message);
			speechBubble.show(100, BaseScreen.seatSlots[index], BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].x,
					BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].y);
		}
	}

	@Override
	public final void finishRound(final byte[][] cards, final byte[] results, final int[] scores) {
		this.finished = true;
		this.resumed = false;
		this.leftCommand = BaseScreen.continueCommand;
		this.rightCommand = null;
		for (int i = 0; i < BaseScreen.players.size(); ++i) {
			final Player2 player;
			if ((player = (Player2) BaseScreen.players.elementAt(i)).id != -1) {
				// Rows are overwritten only for seated players whose result is not -1. A row whose
				// first incoming code is -1 keeps its old contents; otherwise all five codes are
				// copied.
				if (results[i] != -1) {
					player.setMoney(scores[i]);
					for (int j = 0; j < this.playedCards[i].length; ++j) {
						if (cards[i][0] == -1) {
							break;
						}
						this.playedCards[i][j] = cards[i][j];
					}
				}
			}
		}
	}

	@Override
	public final void showScoreChange(final int playerId, final int amount) {
		// A zero change shows nothing. Positive amounts get a plus sign and negatives keep their
		// own minus, so 50 shows +50 and -20 shows -20.
		if (amount == 0) {
			return;
		}
		String text = "";
		if (amount > 0) {
			text = String.valueOf(text) + "+";
		}
		text = String.valueOf(text) + amount;
		final int index = BaseScreen.playerIndex(playerId);
		if (index == -1) {
			return;
		}
		int offset = 0;
		// The text shifts 20 right for slots 0 and 1, 20 left for slots 3 and 4, and stays put for
		// slot 2.
		if (BaseScreen.seatSlots[index] < 2) {
			offset = 20;
		}
		else if (BaseScreen.seatSlots[index] > 2) {
			offset = -20;
		}
		Game.showFloatingText(text, BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].x + offset,
				BaseScreen.avatarPositions[BaseScreen.seatSlots[index]].y, -1);
	}

	@Override
	public final void restoreState(final int turnPlayerId, final int timeout, final byte[][] playedCards,
			final byte[] counts) {
		this.resetTable();
		this.resumed = true;
		// The given array becomes the live row store without being copied; resumed lets update and
		// paint run for the restored round.
		this.playedCards = playedCards;
		BaseScreen.turnTimeout = timeout;
		this.currentPlayer = turnPlayerId;
		for (int i = 0; i < BaseScreen.players.size(); ++i) {
			// Copies one count per player, so counts must hold at least players.size() entries.
			this.cardCounts[i] = counts[i];
		}
	}

	/**
	 * Returns the live array, not a copy, so changes through it show on screen.
	 */
	static byte[] getCardCounts(TrickScreen screen) {
		return screen.cardCounts;
	}

	static byte[][] getPlayedCards(TrickScreen screen) {
		return screen.playedCards;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("bb");
	}

	public static void staticSuperCleaningRoutine() {
		// Clears the shared screen reference.
		TrickScreen.instance = null;
	}

}
