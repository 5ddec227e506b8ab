package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class jh extends BaseScreen {

	private Card[][] cells;
	private int cardCount; // so luong card chi phi cho player ^^
	public static jh instance = null;

	private Interpolator[] slots;

	private int[] bets; // so tien minh dat cuoc .
	private int[] totals; // so tien minh tung tong` cuoc qua tuc.
	private int[] pot;
	private TaskEntry raiseButton, noRaiseButton, callButton, foldButton,
			raiseMoreButton, skipButton, primaryButtons, secondaryButtons;
	private int lastValue;
	private boolean[] doneFlags;
	private int pendingIndex;
	private boolean swapped; // lady da lat bai chua

	static {
		CalraRel.classLoaded("jh");
	}

	public jh() {
		cardCount = 0;
		if (Game.screenWidth > 200) {
			slots = new Interpolator[] {
					new Interpolator(panelWidth / 2 + 2, panelHeight / 2),
					new Interpolator(panelWidth / 2, Game.centerY + 15),
					new Interpolator(Game.centerX, Game.screenHeight - 28),
					new Interpolator(Game.screenWidth - panelWidth / 2 + 12, Game.centerY + 15),
					new Interpolator(Game.screenWidth - panelWidth / 2 + 12, panelHeight / 2) };
		} else {
			slots = new Interpolator[] {
					new Interpolator(13, panelHeight + 20),
					new Interpolator(13, Game.centerY + 27),
					new Interpolator(Game.centerX + 5, Game.screenHeight - 10),
					new Interpolator(Game.screenWidth - 15, Game.centerY + 27),
					new Interpolator(Game.screenWidth - 15, panelHeight + 20) };
		}

		raiseButton = new TaskEntry("Tố", new TableView(this));
		noRaiseButton = new TaskEntry("Không tố", new NoRaiseAction(this));
		callButton = new TaskEntry("Theo", new CallAction(this));
		foldButton = new TaskEntry("Bỏ", new FoldAction(this));
		raiseMoreButton = new TaskEntry("Tố thêm", new RaiseMoreAction(this));
		skipButton = new TaskEntry("Không", new SkipAction(this));

		cells = new Card[5][5];
		bets = new int[5];
		totals = new int[5];
		doneFlags = new boolean[5];

	}

	protected final void resetRound() {
		super.resetRound();
		primaryButtons = null;
		secondaryButtons = null;
	}

	public final void resetTable() {
		super.resetTable();
		clearBoard();
		for (int i = 0; i < 5; i++) {
			totals[i] = 0;
			for (int j = 0; j < 5; j++) {
				cells[i][j] = null;
			}
		}
		lastValue = 0;
		drawHeader();
	}

	protected final void sendPlay() {
		clearButtons();
		PacketSender4.instance.sendPacketWithValue(roomId, tableId, lastValue);
	}

	protected final void notifyTurnOver() {
		raiseButton.task.execute();
	}

	protected final void decideNextMove() {
		if (bets[mySeat] <= lastValue - totals[mySeat]) {
			clearButtons();
			moveTo(bets[mySeat] + totals[mySeat]);
		} else if (hasOtherBet()) {
			primaryButtons = raiseMoreButton;
			secondaryButtons = skipButton;
		} else {
			moveTo(lastValue);
		}
	}

	public final void clearButtons() {
		primaryButtons = waitButton;
		secondaryButtons = null;

	}

	private void moveTo(int value) {
		clearButtons();
		CalraRel.out.println(GameMidlet.localPlayer.name + " doTo: " + value);
		PacketSender4.instance.sendPacketWithValue(roomId, tableId, value);
	}

	protected final void moveToFirst() {
		moveTo(0);
	}

	// player_id, playerCreditReact, playerBetReact, nPot, sCardSwapPlayers
	public final void handleMove(int player_id, int playerCreditReact,
			int playerBetReact, int nPot, int[] sCardSwapPlayers) {
		CalraRel.out.println("onMove: " + playerCreditReact + "   " + nPot);
		int index = playerIndex(currentPlayer);
		resetRound();
		if (playerBetReact != totals[index]) {
			adjustBet(currentPlayer, -1, playerBetReact - totals[index]);
		}
		pot = sCardSwapPlayers;
		bets[index] = playerCreditReact;
		totals[index] = playerBetReact;
		lastValue = nPot;
		currentPlayer = player_id;
		if (GameMidlet.localPlayer.level == player_id) {
			if (nPot - totals[mySeat] != 0) {
				primaryButtons = callButton;
				secondaryButtons = foldButton;
			} else {
				if (hasOtherBet()) {
					primaryButtons = raiseButton;
				}
				secondaryButtons = noRaiseButton;
			}
		}
		restartCountdown();
	}

	// co ai tue chua
	private boolean hasOtherBet() {
		boolean hasOtherBets = false;
		for (int i = 0; i < 5; i++) {
			if (cells[i][cardCount - 1] != null && bets[i] > 0 && i != mySeat) {
				hasOtherBets = true;
			}
		}
		return (bets[mySeat] > 0 && hasOtherBets == true);
	}

	// reset that the
	public final void reset() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				cells[i][j] = null;
			}
			doneFlags[i] = false;
			totals[i] = 0;
			bets[i] = 0;
		}

		cardCount = 0;
		swapped = false;
		pot = null;
		pendingIndex = -1;
	}

	// tick
	public final void tick() {
		super.tick();
		if (dealing || playing) {
			for (int i = 0; i < cells.length; i++) {
				for (int j = 0; j < cells[i].length; j++) {
					if (cells[j][i] != null) {
						if (cells[j][i].moveStep() != -1) {
							if (cells[j][i].flipped) {
								break;
							}
							return;
						} else {
							cells[j][i].flipped = false;
						}
					}
				}
				if (cardCount == 2 && cells[i][1] != null
						&& cells[i][0] != null
						&& (cells[i][1].kind == -1 || i == mySeat && !swapped)) {
					if (mySeat == i) {
						swapped = true;
					}
					byte kind = cells[i][1].kind;
					cells[i][1].setKind(cells[i][0].kind);
					cells[i][0].setKind(kind);
				}
			}
			if (swapped == true || playing) {
				leftCommand = primaryButtons;
				rightCommand = secondaryButtons;
			} else if (dealing) {
				leftCommand = null;
				rightCommand = null;
			}
		}
		jh instance = this;
		elapsedSeconds = (int) ((System.currentTimeMillis() / 1000) - turnStartSeconds);
		if (instance.dealing && !instance.finished && !instance.playing) {
			if (instance.dealing && !instance.finished && !instance.playing) {
				if (turnTimeout - elapsedSeconds < 0
						&& instance.rightCommand != null) {
					instance.rightCommand.task.execute();
				}
			}
		}

	}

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
			Graphics g2 = g;
			jh instance = this;
			for (int j = 0; j < players.size(); j++) {
				Player2 player2;
				if ((player2 = (Player2) players.elementAt(j)).level == -1) {
					continue;
				}
				for (int k = 0; k < (instance.cells[j]).length
						&& instance.cells[j][k] != null; k++) {
					if (Game.screenWidth > 200) {
						instance.cells[j][k].paintWithReflection(g2);
					} else if (instance.cells[j][k].kind == -1) {
						instance.cells[j][k].paintEmpty(g2);
					} else {
						instance.cells[j][k].paintCompact(g2);
					}
				}
			}
			for (int k = 0; k < pot.length; k++) {
				Fonts.yellowFont.drawString(g,
						new StringBuffer().append(pot[k]).append("$")
								.toString(), Game.centerX, Game.centerY
								- 40 + k * 12, 2);
			}
			int drawY;
			if ((drawY = (int) (turnTimeout - elapsedSeconds)) > 0 && !finished) {
				Fonts.soFont.drawString(g, new StringBuffer(
						String.valueOf(drawY)).toString(), Game.centerX
						+ 2, 10, 2);
			}
		}

		if (finished || dealing) {
			int offsetX = 0;
			for (int i = 0; i < 5; i++) {
				Player2 player;
				if ((player = (Player2) players.elementAt(i)) == null
						|| player.level == -1) {
					continue;
				}
				int state = -1;
				if (doneFlags[i]) {
					state = 0;
				} else if (pendingIndex != -1 && pendingIndex == player.level) {
					state = 1;
				}
				if (state == -1) {
					continue;
				}
				int offsetX2 = 0;
				int offsetY2 = 0;
				if (seatSlots[i] == 0 || seatSlots[i] == 1) {
					offsetX2 = 20;
				} else if (seatSlots[i] == 3 || seatSlots[i] == 4) {
					offsetX2 = -20;
				} else {
					offsetY2 = 45;
				}
				seatMarks.drawFrameAnchored(state,
						avatarPositions[seatSlots[i]].x + offsetX2
								+ offsetX,
						avatarPositions[seatSlots[i]].y + offsetY2, 0,
						3, g);
			}
		}
		super.paintOverlay(g);
	}

	public final void paintPlayers(Graphics g) {
		int i = 0;
		for (; i < players.size(); i++) {
			Player2 player2;
			if ((player2 = (Player2) players.elementAt(i)).level == -1) {
				continue;
			}
			int y = 0;
			/*
			 * draw avatar
			 */
			if (seatSlots[i] == 2 && dealing) {
				if (dealing) {
					y = -40;
				}
			} 
			else {
				player2.drawAvatar(g, avatarPositions[seatSlots[i]].x,
						avatarPositions[seatSlots[i]].y - 12);
			}
			
			drawLevelIcon(g, player2, avatarPositions[seatSlots[i]].x,
					avatarPositions[seatSlots[i]].y - 12, 33);
			int offsetY = 0;
			if ((dealing || playing) && seatSlots[i] == 2) {
				offsetY = -70;
			}
			if (player2.level != currentPlayer || Game.frameCounter % 20 > 10
					|| !dealing) {
				player2.drawText(g, player2.shortName, labelPositions[seatSlots[i]].x,
						labelPositions[seatSlots[i]].y + offsetY - 10 - y,
						labelPositions[seatSlots[i]].align, false);
			}

			int drawX = 0;
			if (labelPositions[seatSlots[i]].align == 0) {
				drawX = 14;
			}

			String number = new StringBuffer(String.valueOf(bets[i])).append("$")
					.toString();
			if (totals[i] > 0) {
				number = new StringBuffer(String.valueOf(number)).append(
						" - ").append(totals[i]).append("$").toString();
			}
			Fonts.yellowFont.drawString(g, number, labelPositions[seatSlots[i]].x
					- drawX + 2, labelPositions[seatSlots[i]].y + 16 + offsetY - 14
					- y, labelPositions[seatSlots[i]].align);
		}
		String credit = "";
		credit = new StringBuffer(
				String.valueOf(GameMidlet.localPlayer.rank)).append("$")
				.toString();
		Fonts.yellowFont.drawString(g, credit, 2, Game.screenHeight - 38,
				0);
	}

	private void placeCard(int player, int index, byte kind, int centerX,
			int offsetY, int slot, int indexInSlot) {
		cells[player][index] = new Card(kind, false);
		cells[player][index].setPosition(centerX, -50);
		layoutCard(player, index, slot, indexInSlot);
	}

	public final void onStart(byte playerCardKind, byte[] handCards,
			byte otherPlayerCardKind, int nStartCreditSelfPlayer,
			int[] sAllPlayer, int nBetAcceptStartCreditSelfPlayer,
			int nStartPot) {
		CalraRel.out.println("on start");
		

		reset();
		cardCount = 2;
		pot = new int[] { nStartPot };
		for (int i = 0; i < 5; i++) {
			if (handCards[i] != -1) {
				bets[i] = sAllPlayer[i] + nBetAcceptStartCreditSelfPlayer;
				placeCard(i, 0, handCards[i], Game.centerX, -50,
						seatSlots[i], 0);
				placeCard(i, 1, (byte) -1, Game.centerX, -50,
						seatSlots[i], 1);
			}
		}
		placeCard(mySeat, 1, otherPlayerCardKind, Game.centerX, -50,
				seatSlots[mySeat], 1);
		resetRound();
		applyScores(sAllPlayer);
		currentPlayer = nStartCreditSelfPlayer;
		if (GameMidlet.localPlayer.level == nStartCreditSelfPlayer) {
			primaryButtons = raiseButton;
			secondaryButtons = noRaiseButton;
		}
		restartCountdown();
		super.startGame(nStartCreditSelfPlayer, playerCardKind);
		

		drawHeader();
		Game.refresh();
	}

	private void layoutCard(int player, int index, int slot, int indexInSlot) {
		int x = slots[slot].x + cardSpacing * indexInSlot;
		if (slot == 3 || slot == 4)
			x -= cardSpacing * (cardCount - 1);
		else if (slot == 2)
			x -= cardSpacing * (cardCount - 2) / 2;
		cells[player][index].setTarget(x, slots[slot].y);
	}

	private void placeCardAt(int player, int index, int slot, int indexInSlot) {
		int x = slots[slot].x + cardSpacing * indexInSlot;
		if (slot == 3 || slot == 4)
			x -= cardSpacing * (cardCount - 1);
		else if (slot == 2)
			x -= cardSpacing * (cardCount - 2) / 2;
		cells[player][index].setPosition(x, slots[slot].y);
	}

	public final void refresh() {
		super.refresh();
		layoutAll();
	}

	private void layoutAll() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < cells[i].length && cells[i][j] != null; j++) {
				cells[i][j].flipped = true;
				layoutCard(i, j, seatSlots[i], j);
			}
		}
	}

	// playerCardKindOfSessionId, mCards, oCards, cardTurnOfTurnPlayer,
	// sNewScores
	public final void onDeal(int playerCardKindOfSessionId, int[] mCards,
			byte[] oCards, int cardTurnOfTurnPlayer, int[] sNewScores) {
		CalraRel.out.println("onChiaBai");
		pot = sNewScores;

		applyScores(mCards);
		currentPlayer = playerCardKindOfSessionId;

		resetRound();

		layoutAll();
		for (int i = 0; i < 5; i++) {
			if (oCards[i] != -1) {
				placeCard(i, cardCount, oCards[i], Game.centerX,
						-50, seatSlots[i], cardCount);
			}
		}
		cardCount = cardTurnOfTurnPlayer;
		if (GameMidlet.localPlayer.level == playerCardKindOfSessionId) {
			if (hasOtherBet()) {
				primaryButtons = raiseButton;
			}
			secondaryButtons = noRaiseButton;
		}
		restartCountdown();
		jh instance = this;

		instance.lastValue = 0;
		for (int i = 0; i < 5; i++) {
			instance.totals[i] = 0;
		}

	}

	public final void markDone(int playerId) {
		int index = playerIndex(playerId);
		doneFlags[index] = true;
	}

	public final void onFinish(int[] playerRanks, int totalRanks,
			int[] sNewCreditIndexPlayer, byte[] allPlayerKindsFinishGame,
			String[] playersChatOnFinishGame) {
		CalraRel.out.println("onFinish: " + GameMidlet.localPlayer.name);
		for (int i = 0; i < 5; i++) {
			CalraRel.out.println(allPlayerKindsFinishGame[i] + ":"
					+ allPlayerKindsFinishGame[i]);
		}
		for (int i = 0; i < 5; i++) {
			Player2 player = (Player2) players.elementAt(i);
			if (allPlayerKindsFinishGame[i] != -1 && cells[i][0] != null) {
				cells[i][0].setKind(allPlayerKindsFinishGame[i]);
			}
			if (!playersChatOnFinishGame[i].equals("") && player.level != -1) {
				handleMessage(player.level, playersChatOnFinishGame[i]);
			}
		}
		pot = sNewCreditIndexPlayer;
		applyScores(playerRanks);
		pendingIndex = totalRanks;
		resetRound();
		primaryButtons = continueCommand;
		finished = true;
		// the table waits for the next game: ready / start and the table's menu
		endGame();
	}

	private void applyScores(int[] newValues) {
		for (int i = 0; i < 5; i++) {
			Player2 player = (Player2) players.elementAt(i);
			int delta = newValues[i] - bets[i];
			if (player.level != -1 && newValues[i] >= 0 && delta != 0) {
				if (delta < 0) {
					adjustBet(player.level, -1, delta);
				} else {
					adjustBet(-1, player.level, delta);
				}
			}
			if (newValues[i] >= 0) {
				bets[i] = newValues[i];
			}
		}
	}

	public final void removePlayer(int playerId) {
		int index = playerIndex(playerId);
		for (int i = 0; i < 5; i++) {
			cells[index][i] = null;
		}
		bets[index] = 0;
		totals[index] = 0;
		doneFlags[index] = false;
		super.removePlayer(playerId);
	}

	public final void onPlaying(int turnPlayerId, int turnDurationNew,
			int nStartCreditSelfPlayer, byte[][] nAllPlayerHand,
			int[] sPlayResourceNew, int[] sAllPlayer, int[] nBetAcceptStart) {
		CalraRel.out.println("on playing");
		playing = true;
		restartCountdown();
		
		currentPlayer = turnPlayerId;
		turnTimeout = turnDurationNew;
		cardCount = nStartCreditSelfPlayer;
		for (int i = 0; i < 5; i++) {
			CalraRel.out.println(i + ": " + sAllPlayer[i]);
		}
		bets = sAllPlayer;
		totals = nBetAcceptStart;
		pot = sPlayResourceNew;

		for (int i = 0; i < 5; i++) {
			if (nAllPlayerHand[i][0] != -1) {
				cells[i][0] = new Card((byte) -1, false);
				placeCardAt(i, 0, seatSlots[i], 0);
				layoutCard(i, 0, seatSlots[i], 0);
				cells[i][1] = new Card(nAllPlayerHand[i][0], false);
				placeCardAt(i, 1, seatSlots[i], 1);
				layoutCard(i, 1, seatSlots[i], 1);
				for (int j = 2; j < cardCount; j++) {
					cells[i][j] = new Card(nAllPlayerHand[i][j], false);
					placeCardAt(i, j, seatSlots[i], j);
					layoutCard(i, j, seatSlots[i], j);
				}
			}
		}
		drawHeader();
	}

	static int getLastValue(jh instance) {
		return instance.lastValue;
	}

	static int[] getTotals(jh instance) {
		return instance.totals;
	}

	static int getCurrentIndex() {
		return mySeat;
	}

	static int[] getBets(jh instance) {
		return instance.bets;
	}

	static void moveToStatic(jh instance, int moveType) {
		instance.moveTo(moveType);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jh");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}

}
