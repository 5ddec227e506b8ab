/*
 * Client side of a five-seat card-betting table. Server events (onStart, onDeal, handleMove,
 * onPlaying, onFinish) fill per-seat card, bet and fold arrays, and most of them choose
 * leftButton/rightButton for the local player's turn. tick animates the cards and copies those
 * buttons into leftCommand/rightCommand once my cards are swapped or play is under way. paint and
 * paintPlayers draw cards, pot, countdown and money. Bets go back to the server through sendBet,
 * which the static accessors also expose. Seat index 0..4 indexes every per-seat array, and
 * seatSlots maps a seat to one of five screen slots.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class jh extends BaseScreen {

	/**
	 * First index is the seat 0..4 and second the card position 0..4; paint and layoutAll stop at
	 * a seat's first null.
	 */
	private Card[][] cards;
	/**
	 * canRaise reads cards[i][cardCount - 1], so this must be at least 1 whenever canRaise runs;
	 * onStart sets it to 2.
	 */
	private int cardCount; // so luong card chi phi cho player ^^
	public static jh instance = null;

	/**
	 * Anchor of each screen slot, indexed by a seatSlots value; layoutCard offsets each card from
	 * it by cardSpacing.
	 */
	private Interpolator[] cardPositions;

	private int[] bets; // so tien minh dat cuoc .
	private int[] betsAdded; // so tien minh tung tong` cuoc qua tuc.
	/**
	 * Pot amounts, one per drawn line; replaced by each server event and null after reset, while
	 * paint reads pot.length whenever dealing or playing.
	 */
	private int[] pot;
	private TaskEntry raiseButton, noRaiseButton, callButton, foldButton,
			raiseMoreButton, skipButton, leftButton, rightButton;
	/**
	 * Highest round contribution to match; handleMove and follow compare it with
	 * betsAdded[mySeat], and onDeal zeroes it.
	 */
	private int currentBet;
	private boolean[] folded;
	/**
	 * -1 until onFinish; paint marks the seat whose player id equals it.
	 */
	private int winnerId;
	private boolean swapped; // lady da lat bai chua

	static {
		CalraRel.classLoaded("jh");
	}

	public jh() {
		cardCount = 0;
		// Slot order by the coordinates: upper left, left, bottom centre, right, upper right;
		// screens over 200 px place them from the panel size, narrower ones use fixed offsets.
		if (Game.screenWidth > 200) {
			cardPositions = new Interpolator[] {
					new Interpolator(panelWidth / 2 + 2, panelHeight / 2),
					new Interpolator(panelWidth / 2, Game.centerY + 15),
					new Interpolator(Game.centerX, Game.screenHeight - 28),
					new Interpolator(Game.screenWidth - panelWidth / 2 + 12, Game.centerY + 15),
					new Interpolator(Game.screenWidth - panelWidth / 2 + 12, panelHeight / 2) };
		} else {
			cardPositions = new Interpolator[] {
					new Interpolator(13, panelHeight + 20),
					new Interpolator(13, Game.centerY + 27),
					new Interpolator(Game.centerX + 5, Game.screenHeight - 10),
					new Interpolator(Game.screenWidth - 15, Game.centerY + 27),
					new Interpolator(Game.screenWidth - 15, panelHeight + 20) };
		}

		// Each button pairs a label with an action given this screen; handleMove, onStart, onDeal
		// and follow choose among them for leftButton and rightButton.
		raiseButton = new TaskEntry("Tố", new TableView(this));
		noRaiseButton = new TaskEntry("Không tố", new NoRaiseAction(this));
		callButton = new TaskEntry("Theo", new CallAction(this));
		foldButton = new TaskEntry("Bỏ", new FoldAction(this));
		raiseMoreButton = new TaskEntry("Tố thêm", new RaiseMoreAction(this));
		skipButton = new TaskEntry("Không", new SkipAction(this));

		cards = new Card[5][5];
		bets = new int[5];
		betsAdded = new int[5];
		folded = new boolean[5];

	}

	/**
	 * Clearing both pending buttons lets each caller then set only the ones the local player
	 * needs.
	 */
	protected final void resetRound() {
		super.resetRound();
		leftButton = null;
		rightButton = null;
	}

	/**
	 * Clears cards and betsAdded but not bets or folded, which reset() handles, then redraws the
	 * header.
	 */
	public final void resetTable() {
		super.resetTable();
		clearBoard();
		for (int i = 0; i < 5; i++) {
			betsAdded[i] = 0;
			for (int j = 0; j < 5; j++) {
				cards[i][j] = null;
			}
		}
		currentBet = 0;
		drawHeader();
	}

	/**
	 * Sends currentBet itself, matching the round's highest contribution.
	 */
	protected final void sendCurrentBet() {
		clearButtons();
		PacketSender4.instance.sendBet(roomId, tableId, currentBet);
	}

	protected final void openRaiseMenu() {
		raiseButton.task.execute();
	}

	/**
	 * If bets[mySeat] is at most what remains to match, sends bets plus betsAdded; e.g. bets 30,
	 * betsAdded 20, currentBet 60 gives 30 <= 40, so 50 is sent. Otherwise it offers
	 * raise-more/skip when canRaise, else sends currentBet.
	 */
	protected final void follow() {
		if (bets[mySeat] <= currentBet - betsAdded[mySeat]) {
			clearButtons();
			sendBet(bets[mySeat] + betsAdded[mySeat]);
		} else if (canRaise()) {
			leftButton = raiseMoreButton;
			rightButton = skipButton;
		} else {
			sendBet(currentBet);
		}
	}

	/**
	 * Called before any bet is sent, so only waitButton is left to show on the next tick.
	 */
	public final void clearButtons() {
		leftButton = waitButton;
		rightButton = null;

	}

	private void sendBet(int amount) {
		clearButtons();
		CalraRel.out.println(GameMidlet.localPlayer.name + " doTo: " + amount);
		PacketSender4.instance.sendBet(roomId, tableId, amount);
	}

	/**
	 * A check is sent as a bet of 0.
	 */
	protected final void sendCheck() {
		sendBet(0);
	}

	// nextPlayer, bet, added, current, newPot
	public final void handleMove(int nextPlayer, int bet,
			int added, int current, int[] newPot) {
		CalraRel.out.println("onMove: " + bet + "   " + current);
		// Looked up before currentPlayer is overwritten below, so index is the seat of the player
		// who just moved.
		int index = playerIndex(currentPlayer);
		resetRound();
		// adjustBet gets the change in the mover's round contribution; e.g. betsAdded 20 and added
		// 50 gives 30.
		if (added != betsAdded[index]) {
			adjustBet(currentPlayer, -1, added - betsAdded[index]);
		}
		pot = newPot;
		bets[index] = bet;
		betsAdded[index] = added;
		currentBet = current;
		currentPlayer = nextPlayer;
		if (GameMidlet.localPlayer.id == nextPlayer) {
			// With something left to match the choice is call or fold; with nothing left it is
			// raise (only if canRaise) or no raise.
			if (current - betsAdded[mySeat] != 0) {
				leftButton = callButton;
				rightButton = foldButton;
			} else {
				if (canRaise()) {
					leftButton = raiseButton;
				}
				rightButton = noRaiseButton;
			}
		}
		restartCountdown();
	}

	// co ai tue chua
	private boolean canRaise() {
		boolean othersBetting = false;
		for (int i = 0; i < 5; i++) {
			if (cards[i][cardCount - 1] != null && bets[i] > 0 && i != mySeat) {
				othersBetting = true;
			}
		}
		return (bets[mySeat] > 0 && othersBetting == true);
	}

	// reset that the
	public final void reset() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				cards[i][j] = null;
			}
			folded[i] = false;
			betsAdded[i] = 0;
			bets[i] = 0;
		}

		cardCount = 0;
		swapped = false;
		pot = null;
		winnerId = -1;
	}

	// tick
	public final void tick() {
		super.tick();
		// Scans by card position outer and seat inner; while any card is still moving (moveStep
		// not -1) the method returns, so swapping and buttons wait for the animation, except that
		// a moving card with flipped set only ends that position's scan.
		if (dealing || playing) {
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < cards[i].length; j++) {
					if (cards[j][i] != null) {
						if (cards[j][i].moveStep() != -1) {
							if (cards[j][i].flipped) {
								break;
							}
							return;
						} else {
							cards[j][i].flipped = false;
						}
					}
				}
				// With two cards dealt, a seat's hidden second card (kind -1) trades kinds with
				// the first; my seat does this once, guarded by swapped.
				if (cardCount == 2 && cards[i][1] != null
						&& cards[i][0] != null
						&& (cards[i][1].kind == -1 || i == mySeat && !swapped)) {
					if (mySeat == i) {
						swapped = true;
					}
					byte kind = cards[i][1].kind;
					cards[i][1].setKind(cards[i][0].kind);
					cards[i][0].setKind(kind);
				}
			}
			// Before my cards are swapped, no turn command is shown during the deal.
			if (swapped == true || playing) {
				leftCommand = leftButton;
				rightCommand = rightButton;
			} else if (dealing) {
				leftCommand = null;
				rightCommand = null;
			}
		}
		// Whole seconds since turnStartSeconds, compared with turnTimeout below and in paint.
		elapsedSeconds = (int) ((System.currentTimeMillis() / 1000) - turnStartSeconds);
		if (dealing && !finished && !playing) {
			if (dealing && !finished && !playing) {
				// When the deal-phase turn time is used up, whatever the right command is gets run
				// automatically.
				if (turnTimeout - elapsedSeconds < 0
						&& rightCommand != null) {
					rightCommand.task.execute();
				}
			}
		}

	}

	/**
	 * Consumes the first set flag among keys 2, 4, 6 and 8 so the base handler does not see it.
	 */
	public final void handleInput() {
		if (Game.keys[2]) {
			Game.keys[2] = false;
		} else if (Game.keys[4]) {
			Game.keys[4] = false;
		} else if (Game.keys[6]) {
			Game.keys[6] = false;
		} else if (Game.keys[8]) {
			Game.keys[8] = false;
		}
		super.handleInput();
	}

	/**
	 * Room and table ids are drawn on screens wider than 150 px when not playing; the stake only
	 * when also not dealing.
	 */
	public final void drawHeader() {
		Game.renderer.buildPatternImage();
		Graphics g = BaseScreen2.background.getGraphics();
		if (Game.screenWidth > 150 && !playing) {
			Fonts.normalFont.drawString(g, "P " + roomId + " - B " + tableId,
					Game.centerX, Game.centerY - 52,
					2);
			if (dealing || playing) {
				return;
			}
			Fonts.yellowFont.drawString(g, Game.formatMoney(stake) + "$",
					Game.centerX, Game.centerY - 39,
					2);
		}
	}

	public final void paint(Graphics g) {
		super.paint(g);
		paintPlayers(g);
		if (dealing || playing) {
			// Cards draw until a seat's first null: with reflection on wide screens, otherwise
			// compact, or as an empty back when kind is -1.
			for (int j = 0; j < players.size(); j++) {
				Player2 player;
				if ((player = (Player2) players.elementAt(j)).id == -1) {
					continue;
				}
				for (int k = 0; k < cards[j].length
						&& cards[j][k] != null; k++) {
					if (Game.screenWidth > 200) {
						cards[j][k].paintWithReflection(g);
					} else if (cards[j][k].kind == -1) {
						cards[j][k].paintEmpty(g);
					} else {
						cards[j][k].paintCompact(g);
					}
				}
			}
			// Pot lines stack 12 px apart starting at centerY - 40.
			for (int k = 0; k < pot.length; k++) {
				Fonts.yellowFont.drawString(g,
						new StringBuffer().append(pot[k]).append("$")
								.toString(), Game.centerX, Game.centerY
								- 40 + k * 12, 2);
			}
			int secondsLeft;
			if ((secondsLeft = turnTimeout - elapsedSeconds) > 0 && !finished) {
				Fonts.soFont.drawString(g, new StringBuffer(
						String.valueOf(secondsLeft)).toString(), Game.centerX
						+ 2, 10, 2);
			}
		}

		// Folded seats get mark frame 0 and the winner frame 1, moved 20 px toward the centre for
		// side slots or 45 px down for the bottom slot.
		if (finished || dealing) {
			int offsetX = 0;
			for (int i = 0; i < 5; i++) {
				Player2 player;
				if ((player = (Player2) players.elementAt(i)) == null
						|| player.id == -1) {
					continue;
				}
				int mark = -1;
				if (folded[i]) {
					mark = 0;
				} else if (winnerId != -1 && winnerId == player.id) {
					mark = 1;
				}
				if (mark == -1) {
					continue;
				}
				int shiftX = 0;
				int shiftY = 0;
				if (seatSlots[i] == 0 || seatSlots[i] == 1) {
					shiftX = 20;
				} else if (seatSlots[i] == 3 || seatSlots[i] == 4) {
					shiftX = -20;
				} else {
					shiftY = 45;
				}
				seatMarks.drawFrameAnchored(mark,
						avatarPositions[seatSlots[i]].x + shiftX
								+ offsetX,
						avatarPositions[seatSlots[i]].y + shiftY, 0,
						Graphics.HCENTER | Graphics.VCENTER, g);
			}
		}
		super.paintOverlay(g);
	}

	/**
	 * Draws each occupied seat's avatar, clan icon, name and bet text, then my money at the bottom
	 * left.
	 */
	public final void paintPlayers(Graphics g) {
		int i = 0;
		for (; i < players.size(); i++) {
			Player2 player;
			if ((player = (Player2) players.elementAt(i)).id == -1) {
				continue;
			}
			int y = 0;
			/*
			 * draw avatar
			 */
			if (seatSlots[i] == 2 && dealing) {
				// The bottom slot's avatar is skipped while dealing; y -40 and offsetY -70
				// together move its labels up 30 px.
				if (dealing) {
					y = -40;
				}
			} 
			else {
				player.drawAvatar(g, avatarPositions[seatSlots[i]].x,
						avatarPositions[seatSlots[i]].y - 12);
			}
			
			drawClanIcon(g, player, avatarPositions[seatSlots[i]].x,
					avatarPositions[seatSlots[i]].y - 12, Graphics.HCENTER | Graphics.BOTTOM);
			int offsetY = 0;
			if ((dealing || playing) && seatSlots[i] == 2) {
				offsetY = -70;
			}
			// The current player's name blinks during the deal, hidden when frameCounter % 20 is
			// 0..10.
			if (player.id != currentPlayer || Game.frameCounter % 20 > 10
					|| !dealing) {
				player.drawText(g, player.shortName, labelPositions[seatSlots[i]].x,
						labelPositions[seatSlots[i]].y + offsetY - 10 - y,
						labelPositions[seatSlots[i]].align, false);
			}

			int indent = 0;
			if (labelPositions[seatSlots[i]].align == 0) {
				indent = 14;
			}

			// Text is "bets$", or "bets$ - added$" such as "100$ - 20$" when something was added
			// this round.
			String moneyText = new StringBuffer(String.valueOf(bets[i])).append("$")
					.toString();
			if (betsAdded[i] > 0) {
				moneyText = new StringBuffer(String.valueOf(moneyText)).append(
						" - ").append(betsAdded[i]).append("$").toString();
			}
			Fonts.yellowFont.drawString(g, moneyText, labelPositions[seatSlots[i]].x
					- indent + 2, labelPositions[seatSlots[i]].y + 16 + offsetY - 14
					- y, labelPositions[seatSlots[i]].align);
		}
		String credit = "";
		credit = new StringBuffer(
				String.valueOf(GameMidlet.localPlayer.money)).append("$")
				.toString();
		Fonts.yellowFont.drawString(g, credit, 2, Game.screenHeight - 38,
				0);
	}

	/**
	 * The card starts at startX and y -50, above the screen, then animates to its slot target.
	 */
	private void placeCard(int player, int index, byte kind, int startX,
			int startY, int slot, int indexInSlot) {
		cards[player][index] = new Card(kind, false);
		cards[player][index].setPosition(startX, -50);
		layoutCard(player, index, slot, indexInSlot);
	}

	/**
	 * Each seat with a first card gets it plus a hidden (-1) second card, and its bets entry
	 * becomes baseBet plus ante.
	 */
	public final void onStart(byte seconds, byte[] firstCards,
			byte myCard, int firstPlayer,
			int[] baseBets, int ante,
			int startPot) {
		CalraRel.out.println("on start");
		

		reset();
		cardCount = 2;
		pot = new int[] { startPot };
		for (int i = 0; i < 5; i++) {
			if (firstCards[i] != -1) {
				bets[i] = baseBets[i] + ante;
				placeCard(i, 0, firstCards[i], Game.centerX, -50,
						seatSlots[i], 0);
				placeCard(i, 1, (byte) -1, Game.centerX, -50,
						seatSlots[i], 1);
			}
		}
		// Replaces my hidden placeholder with my real second card; tick later swaps it to position
		// 0.
		placeCard(mySeat, 1, myCard, Game.centerX, -50,
				seatSlots[mySeat], 1);
		resetRound();
		// bets already holds base plus ante, so e.g. base 100 and ante 10 gives delta -10 to
		// adjustBet and leaves bets at 100.
		syncBets(baseBets);
		currentPlayer = firstPlayer;
		if (GameMidlet.localPlayer.id == firstPlayer) {
			leftButton = raiseButton;
			rightButton = noRaiseButton;
		}
		restartCountdown();
		super.startGame(firstPlayer, seconds);
		

		drawHeader();
		Game.refresh();
	}

	/**
	 * Right slots 3 and 4 shift left by cardCount - 1 spacings so the row ends at the anchor; slot
	 * 2 shifts by half of cardCount - 2. E.g. cardCount 4, spacing 10, slot 2, index 0: anchor -
	 * 10.
	 */
	private void layoutCard(int player, int index, int slot, int indexInSlot) {
		int x = cardPositions[slot].x + cardSpacing * indexInSlot;
		if (slot == 3 || slot == 4)
			x -= cardSpacing * (cardCount - 1);
		else if (slot == 2)
			x -= cardSpacing * (cardCount - 2) / 2;
		cards[player][index].setTarget(x, cardPositions[slot].y);
	}

	/**
	 * Same x rule as layoutCard, but the card jumps there at once.
	 */
	private void placeCardAt(int player, int index, int slot, int indexInSlot) {
		int x = cardPositions[slot].x + cardSpacing * indexInSlot;
		if (slot == 3 || slot == 4)
			x -= cardSpacing * (cardCount - 1);
		else if (slot == 2)
			x -= cardSpacing * (cardCount - 2) / 2;
		cards[player][index].setPosition(x, cardPositions[slot].y);
	}

	public final void refresh() {
		super.refresh();
		layoutAll();
	}

	/**
	 * Re-targets every dealt card for the current cardCount and sets flipped, which tick checks
	 * while cards move.
	 */
	private void layoutAll() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < cards[i].length && cards[i][j] != null; j++) {
				cards[i][j].flipped = true;
				layoutCard(i, j, seatSlots[i], j);
			}
		}
	}

	// nextPlayer, newBets, dealt, count,
	// newPot
	public final void onDeal(int nextPlayer, int[] newBets,
			byte[] dealt, int count, int[] newPot) {
		CalraRel.out.println("onChiaBai");
		pot = newPot;

		syncBets(newBets);
		currentPlayer = nextPlayer;

		resetRound();

		layoutAll();
		for (int i = 0; i < 5; i++) {
			if (dealt[i] != -1) {
				placeCard(i, cardCount, dealt[i], Game.centerX,
						-50, seatSlots[i], cardCount);
			}
		}
		cardCount = count;
		if (GameMidlet.localPlayer.id == nextPlayer) {
			if (canRaise()) {
				leftButton = raiseButton;
			}
			rightButton = noRaiseButton;
		}
		restartCountdown();

		currentBet = 0;
		for (int i = 0; i < 5; i++) {
			betsAdded[i] = 0;
		}

	}

	public final void markFolded(int playerId) {
		int index = playerIndex(playerId);
		folded[index] = true;
	}

	/**
	 * Reveals hidden first cards, forwards each non-empty message to its occupied seat, syncs
	 * final bets, sets the winner and offers continue; messages entries must be non-null.
	 */
	public final void onFinish(int[] finalBets, int winner,
			int[] newPot, byte[] revealed,
			String[] messages) {
		CalraRel.out.println("onFinish: " + GameMidlet.localPlayer.name);
		for (int i = 0; i < 5; i++) {
			CalraRel.out.println(revealed[i] + ":"
					+ revealed[i]);
		}
		for (int i = 0; i < 5; i++) {
			Player2 player = (Player2) players.elementAt(i);
			if (revealed[i] != -1 && cards[i][0] != null) {
				cards[i][0].setKind(revealed[i]);
			}
			if (!messages[i].equals("") && player.id != -1) {
				handleMessage(player.id, messages[i]);
			}
		}
		pot = newPot;
		syncBets(finalBets);
		winnerId = winner;
		resetRound();
		leftButton = continueCommand;
		finished = true;
		// the table waits for the next game: ready / start and the table's menu
		endGame();
	}

	/**
	 * Negative entries mean no change. For occupied seats a drop calls adjustBet(id, -1, delta)
	 * and a rise adjustBet(-1, id, delta); e.g. 50 to 80 gives adjustBet(-1, id, 30).
	 */
	private void syncBets(int[] newBets) {
		for (int i = 0; i < 5; i++) {
			Player2 player = (Player2) players.elementAt(i);
			int delta = newBets[i] - bets[i];
			if (player.id != -1 && newBets[i] >= 0 && delta != 0) {
				if (delta < 0) {
					adjustBet(player.id, -1, delta);
				} else {
					adjustBet(-1, player.id, delta);
				}
			}
			if (newBets[i] >= 0) {
				bets[i] = newBets[i];
			}
		}
	}

	/**
	 * Clears the seat's cards and bet state before the base class removes the player.
	 */
	public final void removePlayer(int playerId) {
		int index = playerIndex(playerId);
		for (int i = 0; i < 5; i++) {
			cards[index][i] = null;
		}
		bets[index] = 0;
		betsAdded[index] = 0;
		folded[index] = false;
		super.removePlayer(playerId);
	}

	/**
	 * Restores a hand in progress: the given bets, added and pot arrays are stored themselves.
	 * hands[i][0] becomes card 1 behind a hidden card 0, and hands[i][j] fills positions 2 onward.
	 */
	public final void onPlaying(int turnPlayerId, int timeLimit,
			int count, byte[][] hands,
			int[] newPot, int[] newBets, int[] newAdded) {
		CalraRel.out.println("on playing");
		playing = true;
		restartCountdown();
		
		currentPlayer = turnPlayerId;
		turnTimeout = timeLimit;
		cardCount = count;
		for (int i = 0; i < 5; i++) {
			CalraRel.out.println(i + ": " + newBets[i]);
		}
		bets = newBets;
		betsAdded = newAdded;
		pot = newPot;

		for (int i = 0; i < 5; i++) {
			if (hands[i][0] != -1) {
				cards[i][0] = new Card((byte) -1, false);
				// Placing at the target and then setting the same target shows the card in place
				// without animation.
				placeCardAt(i, 0, seatSlots[i], 0);
				layoutCard(i, 0, seatSlots[i], 0);
				cards[i][1] = new Card(hands[i][0], false);
				placeCardAt(i, 1, seatSlots[i], 1);
				layoutCard(i, 1, seatSlots[i], 1);
				for (int j = 2; j < cardCount; j++) {
					cards[i][j] = new Card(hands[i][j], false);
					placeCardAt(i, j, seatSlots[i], j);
					layoutCard(i, j, seatSlots[i], j);
				}
			}
		}
		drawHeader();
	}

	/**
	 * These accessors return the arrays themselves, so writes through them change this screen's
	 * state.
	 */
	static int getCurrentBet(jh instance) {
		return instance.currentBet;
	}

	static int[] getBetsAdded(jh instance) {
		return instance.betsAdded;
	}

	static int getMySeat() {
		return mySeat;
	}

	static int[] getBets(jh instance) {
		return instance.bets;
	}

	static void sendBetFor(jh instance, int amount) {
		instance.sendBet(amount);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jh");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}

}
