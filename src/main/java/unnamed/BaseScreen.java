package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The table every game of GameMidlet is played at (GameNetwork.table): the room and table it stands for,
 * the players by seat (a Player2 whose id is the player's, -1 for an empty seat), the screen place
 * of each seat (the own seat at the bottom), the owner and the stake, the turn countdown, the chat lines,
 * and the commands every table has (menu, ready / start, leave).
 */
public abstract class BaseScreen extends BaseScreen2 implements ChatListener {
    /** the table that is shown, null when at none */
    public static BaseScreen board;
    /** the players by seat */
    public static Vector players;
    /** screen place (0..4, 2 = bottom) of each seat */
    public static int[] seatSlots;
    /** avatar centre of each screen place */
    public static Interpolator[] avatarPositions;
    public static int panelWidth;
    public static int panelHeight;
    /** the step between cards laid side by side */
    public static int cardSpacing;
    public static byte roomId;
    public static byte tableId;
    /** the own seat */
    public static int mySeat;
    /** the turn countdown: seconds allowed, seconds gone, start (seconds) */
    public static int turnTimeout;
    public static int elapsedSeconds;
    public static long turnStartSeconds;
    /** the commands the tables share: menu, leave, and the one that goes on after a round */
    public static TaskEntry actionCommand;
    public static TaskEntry secondaryCommand;
    public static TaskEntry continueCommand;
    /** the players of the waiting room (87), to invite from */
    public static Vector waitingPlayers;
    /** where the cards of each screen place lie, and where its name and money are written (align: 0 left, 1 right, 2 centre) */
    public static Interpolator[] pilePositions;
    public static Interpolator[] labelPositions;
    /** the marks drawn at a seat (0 done, 1 waited for), 12 x 12 frames of /go/on.go check */
    public static ImageStrip seatMarks;
    /** the height of a card on the table */
    public static int cardHeight;

    /** the table can take the next message / a request of the own player is under way */
    public boolean ready;
    public boolean busy;
    /** a round runs / the round is over */
    public boolean started;
    public boolean playing;
    public boolean finished;
    public boolean needsRepaint;
    /** the stake of the table */
    public int stake;
    /** chat lines and notices shown on the table */
    public Vector messages = new Vector();
    /** the popup menu entries of the table (null when none is open) */
    public Vector menu;
    public TaskEntry readyCommand;
    public TaskEntry startCommand;
    public TaskEntry exitCommand;
    public TaskEntry optionsCommand;
    /** whose turn it is (player id, -1 nobody) and the table owner's id (the dealer of the card tables) */
    public int currentPlayer = -1;
    public int ownerId = -1;
    /** the own cards */
    public Vector handCards = new Vector();
    /** the cards are being dealt / the table came back after a pause */
    public boolean dealing;
    public boolean resumed;
    /** frames left before the own ready mark can be taken back */
    public int countdown;
    /** Frames before the ready key works again (fp; as program 2 GameScreen.readyCooldown). */
    public int toggleDelay;
    /** the right soft key for the own role (start or ready), and the one that turns the next card */
    public TaskEntry regularRightCommand;
    public TaskEntry regularCenterCommand;
    /** shown while the own move waits for the server */
    public TaskEntry waitButton;
    /** the cards shown at each seat (Cao), the card being drawn, how many are turned, and whether they move / show */
    public Vector[] cardList = new Vector[] {new Vector(), new Vector(), new Vector(), new Vector()};
    public Card currentCard;
    public int phase;
    public boolean animating;
    public boolean areCardsVisible;
    /** a text under each seat (points of a hand), null when none */
    public String[] seatLabels = new String[5];

    static {
        CalraRel.classLoaded("di");
        initStatics();
    }

    private static void initStatics() {
        players = new Vector();
        seatSlots = new int[5];
        avatarPositions = new Interpolator[5];
        pilePositions = new Interpolator[5];
        labelPositions = new Interpolator[5];
        waitingPlayers = new Vector();
        // Screens wider than 200 pixels get the larger avatars and cards.
        if (Game.screenWidth > 200) {
            panelWidth = 40;
            panelHeight = 40;
            cardSpacing = 14;
            cardHeight = 40;
        } else {
            panelWidth = 24;
            panelHeight = 24;
            cardSpacing = 8;
            cardHeight = 22;
        }
        layoutSeats();
        // the marks come from the main pack; the pack that was open stays open
        String open = ResourceLoader.bundle;
        ResourceLoader.loadResource("/go/on.go");
        Image marks = ResourceLoader.loadImage("check");
        // seatMarks stays null when the pack has no "check" image, so users must test for null.
        seatMarks = marks == null ? null : new ImageStrip(marks, 12, 12);
        if (open != null) {
            ResourceLoader.loadResource(open);
        }
    }

    public BaseScreen() {
        exitCommand = new TaskEntry("Thoát", new TargetExitAction(this));
        optionsCommand = new TaskEntry("Menu", new TargetPauseAction(this));
        readyCommand = new TaskEntry("Sẵn sàng", new ActionWithIdAction(this, 1));
        startCommand = new TaskEntry("Bắt đầu", new ActionWithIdAction(this, 2));
        waitButton = new TaskEntry("Chờ", new NoOpAction(this));
        regularRightCommand = readyCommand;
        regularCenterCommand = new TaskEntry("Lật", new CloseAction(this, 2));
        // These commands are static and shared by every table, so only the first table made
        // creates them. Their CloseAction is tied to that first table, and pressTableKey sends the
        // key on to the table shown.
        if (actionCommand == null) {
            // the table's own action and its way back, on the table shown (the menu / nothing, unless it has its own)
            actionCommand = new TaskEntry("Menu", new CloseAction(this, 0));
            secondaryCommand = new TaskEntry("Thoát", new CloseAction(this, 1));
            continueCommand = new TaskEntry("Tiếp", null);
        }
    }

    /** The screen places: top left, left, bottom (own seat), right, top right. */
    private static void layoutSeats() {
        int cx = Game.screenWidth / 2;
        int cy = Game.screenHeight / 2;
        int top = panelHeight / 2 + 2;
        // The bottom place leaves room for the soft keys' bar (cellHeight) plus 14 pixels above
        // it.
        int bottom = Game.screenHeight - BaseScreen2.cellHeight - panelHeight / 2 - 14;
        int left = panelWidth / 2 + 2;
        int right = Game.screenWidth - panelWidth / 2 - 2;
        avatarPositions[0] = new Interpolator(left, top);
        avatarPositions[1] = new Interpolator(left, cy + 12);
        avatarPositions[2] = new Interpolator(cx, bottom);
        avatarPositions[3] = new Interpolator(right, cy + 12);
        avatarPositions[4] = new Interpolator(right, top);
        int[] aligns = {0, 0, 2, 1, 1};
        for (int i = 0; i < 5; i++) {
            Interpolator a = avatarPositions[i];
            // the cards between the avatar and the middle of the table, the name under the avatar
            pilePositions[i] = new Interpolator((a.x + cx) / 2, (a.y + cy) / 2);
            // Left-aligned labels start at the avatar's left edge, right-aligned ones end at its
            // right edge, and centred ones sit under its middle.
            int labelX = aligns[i] == 0 ? a.x - panelWidth / 2 : aligns[i] == 1 ? a.x + panelWidth / 2 : a.x;
            labelPositions[i] = new Interpolator(labelX, a.y + panelHeight / 2 + 2);
            labelPositions[i].align = aligns[i];
        }
    }

    /** Seats the players of the table, the own seat at the bottom; two players face each other. */
    private static void placePlayers(Vector list) {
        players = list;
        mySeat = playerIndex(GameMidlet.localPlayer == null ? -1 : GameMidlet.localPlayer.id);
        if (mySeat < 0) {
            // If the own player is not in the list, seat 0 is treated as the own seat and drawn at
            // the bottom.
            mySeat = 0;
        }
        // An empty list still counts one seat, so the own seat gets the bottom place.
        int n = players.size() < 1 ? 1 : players.size();
        int step = n == 2 ? 2 : 1;
        // The array is at least five long, so a short player list can still be looked up by the
        // five-place loops and by seat index.
        seatSlots = new int[Math.max(5, n)];
        for (int i = 0; i < n; i++) {
            // Java's % keeps the sign of the left side, so the +20 keeps the sum from going
            // negative while there are fewer than 23 seats. With mySeat 1 and four players, seats
            // 0..3 go to places 1, 2, 3, 4. With two players (step 2) and mySeat 0, they go to
            // places 2 and 4.
            seatSlots[i] = ((i - mySeat) * step + 2 + 20) % 5;
        }
    }

    public static boolean isCurrentTable(int room, int table) {
        // board is null when no table is shown, so no room and table match then.
        return board != null && room == roomId && table == tableId;
    }

    /** The seat of the player, -1 when he isn't at the table. */
    public static int playerIndex(int playerId) {
        // -1 is the id of an empty seat and must not match one, so it is answered at once.
        if (playerId == -1) {
            return -1;
        }
        for (int i = 0; i < players.size(); i++) {
            if (((Player2) players.elementAt(i)).id == playerId) {
                return i;
            }
        }
        return -1;
    }

    public static Player2 findPlayer(int playerId) {
        int i = playerIndex(playerId);
        return i == -1 ? null : (Player2) players.elementAt(i);
    }

    /** Restarts the turn countdown. */
    public static void restartCountdown() {
        // The start time is kept in seconds because tick and the countdown count only whole
        // seconds.
        turnStartSeconds = System.currentTimeMillis() / 1000L;
        elapsedSeconds = 0;
    }

    /** A new round starts: the marks of the last one go, the countdown restarts. */
    public static void prepareRound() {
        BaseWidget.clearWidgets();
        restartCountdown();
        if (board != null) {
            board.finished = false;
            board.needsRepaint = true;
        }
    }

    /** The round of the shown table begins. */
    public static void startGame() {
        prepareRound();
        if (board != null) {
            board.started = true;
            board.playing = true;
            // The shared command may carry another label from elsewhere, so it is set back to
            // "Menu".
            actionCommand.name = "Menu";
            board.leftCommand = actionCommand;
            board.rightCommand = null;
        }
    }


    /** The round is over: nobody's turn, the table waits for the next one. */
    public static void endGame() {
        turnTimeout = 0;
        restartCountdown();
        if (board != null) {
            board.currentPlayer = -1;
            board.started = false;
            board.playing = false;
            board.finished = true;
            board.updateCommands();
        }
        // the server takes every ready mark back at a game's end (as program 2's GameScreen.endRound)
        for (int i = 0; players != null && i < players.size(); i++) {
            ((Player2) players.elementAt(i)).ready = false;
        }
    }

    /** A notice for the table: kept with the chat lines and floated over the table. */
    public static void showNotice(String text) {
        if (board != null) {
            board.showMessage(text);
        }
    }

    /** The table was dealt again: repaint it. */
    public static void refreshBoard() {
        if (board != null) {
            board.refresh();
        }
    }

    /** A player chosen in the table's menu (ProcessAction): the owner may put him out (SendMoveAction, 11). */
    public static void showPlayer(int seat, Player2 player) {
        Vector items = new Vector();
        items.addElement(new TaskEntry("Đuổi " + player.name, new SendMoveAction(board, player.id)));
        Game.menu.setItems(items, 0);
    }

    /** A player left the room (out) or the table. */
    public static void onPlayerLeave(int playerId, boolean out) {
        if (board != null) {
            board.removePlayer(playerId);
        }
    }

    /** The players of the waiting room (87), shown in the list screen to be invited ("Mời chơi"). */
    public static void setWaitingPlayers(Vector list) {
        waitingPlayers = list;
        Game.listScreen.setContent(0, list, "", (byte) -1);
        Game.listScreen.enter(Game.currentScreen);
    }

    /** Money won or lost floats up from the player's seat. */
    public void showScoreChange(int playerId, int amount) {
        int seat = playerIndex(playerId);
        // Players not at the table and zero amounts show nothing.
        if (seat == -1 || amount == 0) {
            return;
        }
        // % 5 keeps a screen place in 0..4 for the five avatar positions.
        Interpolator at = avatarPositions[seatSlots[seat] % 5];
        Game.effects.addElement(new FloatingText(at.x, at.y, (amount > 0 ? "+" : "") + Game.formatMoney(amount), -2));
    }

    /** Money goes from one player to another (-1: the pot in the middle of the table). */
    public void adjustBet(int from, int to, int amount) {
        // A negative amount means the money goes the other way. adjustBet(A, B, -50) does the same
        // as adjustBet(B, A, 50).
        if (amount < 0) {
            int t = from;
            from = to;
            to = t;
            amount = -amount;
        }
        if (from != -1) {
            showScoreChange(from, -amount);
        }
        if (to != -1) {
            showScoreChange(to, amount);
        } else {
            // When the money goes to the pot, it floats up from the middle of the screen rather
            // than from a seat.
            Game.effects.addElement(new FloatingText(Game.centerX, Game.centerY, "+" + Game.formatMoney(amount), -2));
        }
    }

    /** The table was entered: room, table, owner, stake and the players by seat. */
    public void startRound(byte room, byte table, int owner, int stake, Vector list) {
        roomId = room;
        tableId = table;
        ownerId = owner;
        this.stake = stake;
        // board, the owner and the players are set before resetTable, because its updateCommands
        // picks start or ready from ownerId.
        board = this;
        placePlayers(list);
        messages.removeAllElements();
        resetTable();
    }

    /** Everything of the last table goes. */
    public void resetTable() {
        menu = null;
        endRound();
    }

    /** The round is off and everything of it goes. */
    private void endRound() {
        started = false;
        playing = false;
        finished = false;
        dealing = false;
        currentPlayer = -1;
        turnTimeout = 0;
        resetRound();
    }

    /**
     * What the last turn left goes: the cards shown, the seats' texts; the countdown starts again. A round that is on
     * stays on, with whose turn it is (Xi to calls this after each bet and each card, as program 2's clearMenus).
     */
    protected void resetRound() {
        handCards.removeAllElements();
        for (int i = 0; i < seatLabels.length; i++) {
            seatLabels[i] = null;
        }
        restartCountdown();
        updateCommands();
    }

    public void reset() {
        endRound();
    }

    public void resetBoard() {
        endRound();
        needsRepaint = true;
    }

    /** The table goes: nobody is seated any more. */
    public void clear() {
        players = new Vector();
        menu = null;
        board = null;
        // Game.gameTable is cleared only if it still points at this table, so a table shown since
        // then stays.
        if (Game.gameTable == this) {
            Game.gameTable = null;
        }
    }

    /** The table is shown. */
    public void show() {
        board = this;
        Game.gameTable = this;
        // The shared "Tiếp" command is tied to the table being shown each time one is shown.
        continueCommand.task = new ResetAction(this);
        onShow();
        onEnter();
    }

    public void onEnter() {
        needsRepaint = true;
        updateCommands();
    }

    public void setPlaying(boolean running) {
        playing = running;
        started = running;
        updateCommands();
    }

    /** The table starts taking part: the countdown runs from now. */
    public void start() {
        restartCountdown();
        needsRepaint = true;
    }

    /** The soft keys for the own role: the owner starts the round, the others say they are ready. */
    protected void updateCommands() {
        // While a round runs, the soft keys set by startGame stay as they are. The ready / start
        // keys only come back once started is false.
        if (started) {
            return;
        }
        // Without a local player nobody is host, so the ready key is offered.
        boolean host = GameMidlet.localPlayer != null && ownerId == GameMidlet.localPlayer.id;
        // left soft key the menu, fire (drawn in the middle) ready / start, right soft key leave
        leftCommand = optionsCommand;
        regularRightCommand = host ? startCommand : readyCommand;
        rightCommand = regularRightCommand;
        centerCommand = exitCommand;
    }

    public void addPlayer(int seat, Player2 player) {
        // A seat inside the list replaces the player there. A seat at or past the end is appended
        // at the end, not at that index. A negative seat is ignored.
        if (seat >= 0 && seat < players.size()) {
            players.setElementAt(player, seat);
        } else if (seat >= players.size()) {
            players.addElement(player);
        }
        needsRepaint = true;
    }

    /** A player left the table: the seat is empty. */
    public void removePlayer(int playerId) {
        int i = playerIndex(playerId);
        if (i != -1) {
            Player2 empty = new Player2();
            // The empty seat keeps its index, so the other players keep their seats and screen
            // places.
            empty.id = -1;
            empty.setName("");
            players.setElementAt(empty, i);
        }
        needsRepaint = true;
    }

    public void setOwner(int playerId) {
        ownerId = playerId;
        updateCommands();
    }

    /** A player said he is ready (or no longer is). */
    public void markPlayer(int playerId) {
        Player2 p = findPlayer(playerId);
        if (p != null) {
            // Each message flips the mark. For the own player, 30 frames must pass before the mark
            // can be taken back.
            p.ready = !p.ready;
            if (GameMidlet.localPlayer != null && playerId == GameMidlet.localPlayer.id) {
                countdown = 30;
            }
        }
        needsRepaint = true;
    }

    /** A chat line of a player. */
    public void handleMessage(int playerId, String message) {
        Player2 p = findPlayer(playerId);
        showMessage(p == null ? message : p.getName() + ": " + message);
    }

    /** The owner's settings (74): the table's stake and number of seats. */
    public void setSettings(int stake, int seats) {
        this.stake = stake;
        needsRepaint = true;
    }

    /** The round starts with the first player's turn, seconds to play. */
    public void startGame(int firstId, byte seconds) {
        // Dealing ends when the first turn starts, and the countdown starts over for that turn.
        startGame();
        dealing = false;
        currentPlayer = firstId;
        turnTimeout = seconds;
        restartCountdown();
    }

    /** A move of a board game (from, to, the next player): the base table only passes the turn. */
    public void applyMove(int playerId, byte from, byte to, int nextId) {
        currentPlayer = nextId;
        restartCountdown();
        needsRepaint = true;
    }

    /** The end of a board game: the result is told and the table waits for the next game. */
    public void showResult(String text) {
        endGame();
        Game.showMessage(text);
    }

    /** Closes the table's popup menu. */
    public void closeMenu() {
        menu = null;
        Game.closeMenu();
    }

    /** The chat lines and the own cards of the last table go. */
    public void clearBoard() {
        messages.removeAllElements();
        handCards.removeAllElements();
        currentPlayer = -1;
        needsRepaint = true;
    }

    /** The cards shown at the seats go (Cao: before the next deal). */
    public void clearData() {
        for (int i = 0; i < cardList.length; i++) {
            cardList[i].removeAllElements();
        }
        currentCard = null;
        phase = 0;
        animating = false;
        areCardsVisible = false;
        for (int i = 0; i < seatLabels.length; i++) {
            seatLabels[i] = null;
        }
    }

    /** The cards shown at each seat go to their pile, side by side (the right-hand seats' piles end at the pile). */
    public void layoutCards() {
        // Only the first four seats have card lists, so seats past the fourth show no cards.
        for (int i = 0; i < cardList.length && i < seatSlots.length; i++) {
            Interpolator pile = pilePositions[seatSlots[i] % 5];
            // The cards at screen place 3 (the right side) start three steps further left so they
            // stay on screen.
            int shift = seatSlots[i] == 3 ? cardSpacing * 3 : 0;
            for (int j = 0; j < cardList[i].size(); j++) {
                Card c = (Card) cardList[i].elementAt(j);
                c.setTarget(pile.x + j * cardSpacing - shift, c.targetY);
            }
        }
        needsRepaint = true;
    }

    /** The next card of each hand is turned (the table's own turn; the base table only repaints). */
    public void advanceTurn() {
        phase++;
        needsRepaint = true;
    }

    /** A text under a player's seat (the points of his hand). */
    public void setPlayerStatus(int playerId, String text) {
        int i = playerIndex(playerId);
        // Only the first five seats have a text slot. Any other seat is ignored, but the table is
        // still repainted.
        if (i != -1 && i < seatLabels.length) {
            seatLabels[i] = text;
        }
        needsRepaint = true;
    }

    /** The player's clan icon over his avatar. */
    public void drawClanIcon(Graphics g, Player2 player, int x, int y, int anchor) {
        if (player.clanIcon != null && player.clanIcon.frameId > 0) {
            player.clanIcon.draw(g, x, y, anchor);
        }
    }

    /** The table's menu (the card tables open their own). */
    protected void showMenu() {
        pause();
    }

    /** A card round starts (Xi dach): seconds a turn has, the own cards, whose turn. */
    public void startRound(byte seconds, Vector cards, int firstId) {
        prepareRound();
        handCards = cards;
        turnTimeout = seconds;
        currentPlayer = firstId;
        playing = true;
    }

    /** A card was drawn by a player (-1: the own draw was refused). */
    public void addCard(byte card, int playerId) {
        if (card != -1 && GameMidlet.localPlayer != null && playerId == GameMidlet.localPlayer.id) {
            handCards.addElement(new Card(card, true));
        }
        needsRepaint = true;
    }

    /** Whose turn it is now and the seconds he has. */
    public void setTurn(int playerId, int seconds) {
        restartCountdown();
        turnTimeout = seconds;
        currentPlayer = playerId;
    }

    /** A player's cards were shown against the dealer's: money moved, and what he said. */
    public void receiveCard(byte[] cards, int playerId, int amount, String text) {
        // The dealer's own showing moves no money. Money moves only between the dealer and another
        // player.
        if (playerId != ownerId) {
            adjustBet(ownerId, playerId, amount);
        }
        if (text != null && text.length() > 0) {
            handleMessage(playerId, text);
        }
    }

    /** The round is over: each seat's cards, result (-1: did not play) and money. */
    public void finishRound(byte[][] cards, byte[] results, int[] money) {
        finished = true;
        resumed = false;
        // The loop stops at the shorter of players and results. money is read at the same index,
        // so it must be at least as long.
        for (int i = 0; i < players.size() && i < results.length; i++) {
            Player2 p = (Player2) players.elementAt(i);
            // Empty seats and players who did not play (-1) keep their money.
            if (p.id != -1 && results[i] != -1) {
                p.setMoney(money[i]);
            }
        }
        // endGame comes after finished is set. It also takes back every ready mark and restores
        // the ready / start keys.
        endGame();
    }

    /** The table came back during a round: whose turn, seconds, the cards shown and how many each seat has. */
    public void restoreState(int playerId, int seconds, byte[][] cards, byte[] counts) {
        resumed = true;
        turnTimeout = seconds;
        currentPlayer = playerId;
        needsRepaint = true;
    }

    /** The owner's settings (RoomSettingsMenu): the stake, asked in the dialog (BuyQuantityAction sends it). */
    public void askStake() {
        Game.dialog.showDialog("Tiền cược", new BuyQuantityAction(this), 1);
        Game.activeDialog = Game.dialog;
    }

    /** The number of players: 2 to 5 (OffsetActionAction sends the choice + 2). */
    public void askPlayerCount() {
        Vector items = new Vector();
        for (int i = 0; i < 4; i++) {
            // The label shows the count (2..5), while the action gets the index 0..3.
            items.addElement(new TaskEntry(String.valueOf(i + 2), new OffsetActionAction(this, i)));
        }
        Game.menu.setItems(items, 0);
    }

    /** The table's password, asked in the dialog (JoinAction sends it; empty: none). */
    public void askPassword() {
        Game.dialog.showDialog("Mật khẩu", new JoinAction(this), 2);
        Game.activeDialog = Game.dialog;
    }

    /** The keys the tables share (CloseAction), on the table shown: 0 its own action, 1 its way back, 2 the next card. */
    public void pressTableKey(int key) {
        // The shared commands may belong to a table other than the one shown, so the key goes to
        // board while one is set.
        BaseScreen table = board == null ? this : board;
        if (key == 0) {
            table.confirmAction();
        } else if (key == 1) {
            table.onCancel();
        } else {
            table.advanceTurn();
        }
    }

    /** Leaving the table: the own state at it goes (turn, countdowns, the marks of a round). */
    public void clearState() {
        busy = false;
        finished = false;
        dealing = false;
        resumed = false;
        // Leaving the table also stops the turn display, because currentPlayer -1 matches no
        // player.
        currentPlayer = -1;
        countdown = 0;
        turnTimeout = 0;
    }

    /** Leaving the table: what it showed goes (chat lines, cards, menu). */
    public void resetView() {
        clearBoard();
        clearData();
        menu = null;
        Game.closeMenu();
    }

    /** The lobby's screens, from the table's menu. */
    public void showSettings() {
        Game.settings.enter(this);
    }

    public void showRankings() {
        ChatState.getInstance().refresh();
    }

    public void showFriends() {
        Bank.getInstance().getList();
        Game.showMessage("Lấy danh sách bạn bè..");
    }

    public void showShop() {
        MainMenuScreen.openShop();
    }

    /** Asks before leaving the table. */
    public void exit() {
        Game.showConfirm("Bạn muốn rời bàn?", new LeaveTableAction(this));
    }

    /** The table's menu: the owner's settings and the players he may put out, invite, the lobby's screens, leave. */
    public void pause() {
        Vector items = new Vector();
        // Only the owner, and only between rounds, gets the table settings and the list of players
        // to put out.
        if (ownerId == GameMidlet.localPlayer.id && !started) {
            items.addElement(new TaskEntry("Cài đặt bàn", new RoomSettingsMenu(this)));
            for (int i = 0; i < players.size(); i++) {
                Player2 p = (Player2) players.elementAt(i);
                // Empty seats and the owner himself are left out of that list.
                if (p.id != -1 && p.id != ownerId) {
                    items.addElement(new TaskEntry(p.name, new ProcessAction(this, i, p)));
                }
            }
        }
        items.addElement(new TaskEntry("Mời chơi", new RoomListAction(this)));
        items.addElement(new TaskEntry("Bạn bè", new OpenFriendsAction(this)));
        items.addElement(new TaskEntry("Xếp hạng", new OpenHistoryAction(this)));
        items.addElement(new TaskEntry("Cửa hàng", new OpenShopAction(this)));
        items.addElement(new TaskEntry("Cài đặt", new OpenSettingsAction(this)));
        items.addElement(exitCommand);
        Game.menu.setItems(items, 0);
    }

    /** An emoticon (EmoticonPicker) goes into the table's chat line. */
    public void insertText(String text) {
        ChatPanel chat = ChatPanel.getInstance();
        chat.panel.setText(chat.panel.getText() + text);
        // This table becomes the chat panel's listener, so the line is sent to this table.
        chat.listener = this;
        chat.visible = true;
    }

    /** The own chat line (ChatPanel): shown at the table and sent to it. */
    public void send(String text) {
        // Blank lines are neither shown nor sent.
        if (text == null || text.trim().length() == 0) {
            return;
        }
        if (GameMidlet.localPlayer != null) {
            // The own line is shown at once, without waiting for the server to echo it.
            handleMessage(GameMidlet.localPlayer.id, text);
        }
        Bank.getInstance().sendTableChat(roomId, tableId, text);
    }

    public void showMessage(String text) {
        messages.addElement(text);
        // Only the last three lines are kept, and the oldest goes first.
        if (messages.size() > 3) {
            messages.removeElementAt(0);
        }
        Game.effects.addElement(new FloatingText(Game.centerX, Game.centerY, text, -1));
    }

    public void refresh() {
        needsRepaint = true;
    }

    /** A character typed at the table goes into the chat line (ChatPanel), which "Chat" sends; '*' the emoticons. */
    public void onKey(int keyCode) {
        // '*' opens the emoticons instead of typing.
        if (keyCode == '*') {
            EmoticonPicker.getInstance().showOver(this);
            return;
        }
        ChatPanel.getInstance().panel.active = true;
        ChatPanel.getInstance().show(keyCode, this);
    }

    /** The table's own action key (actionCommand): the table's menu, unless the table has its own action. */
    public void confirmAction() {
        showMenu();
    }

    /** A seat or player was chosen in the table's menu (target: the player's id). */
    protected void onSelect(int target) {
        closeMenu();
    }

    /** The table's menu was left without a choice. */
    protected void onCancel() {
        closeMenu();
    }

    public void update() {
        tick();
    }

    /** Per frame: the turn countdown. */
    public void tick() {
        // Elapsed time is counted in whole seconds since restartCountdown, so it moves on even if
        // frames are skipped.
        elapsedSeconds = (int) (System.currentTimeMillis() / 1000L - turnStartSeconds);
    }

    /** The seats: avatar, name (the owner's in bold), the text and points under it, the turn countdown. */
    public void paintPlayers(Graphics g) {
        for (int i = 0; i < players.size() && i < seatSlots.length; i++) {
            Player2 p = (Player2) players.elementAt(i);
            if (p == null || p.id == -1) {
                continue;
            }
            Interpolator at = avatarPositions[seatSlots[i] % 5];
            int y = at.y + panelHeight / 2;
            p.drawAvatar(g, at.x - panelWidth / 2, at.y - panelHeight / 2);
            // The name of the player whose turn it is blinks. It is drawn only while frameCounter
            // % 20 is 11..19, which is 9 of every 20 frames.
            if (p.id != currentPlayer || Game.frameCounter % 20 > 10) {
                p.drawText(g, p.getName(), at.x, y, 2, p.id == ownerId);
            }
            if (i < seatLabels.length && seatLabels[i] != null) {
                y += BaseScreen2.cellHeight;
                p.drawText(g, seatLabels[i], at.x, y, 2, false);
            }
        }
        // The countdown is drawn only while a turn has a limit and seconds are left. It shows the
        // seconds remaining, at the top centre.
        if (turnTimeout > 0 && turnTimeout - elapsedSeconds > 0) {
            Fonts.normalFont.drawString(g, "" + (turnTimeout - elapsedSeconds), Game.centerX, 2, 2);
        }
    }

    /** A table clears what was drawn before (BaseScreen2.paint draws only the soft keys' bar); paintOverlay comes last. */
    public void paint(Graphics g) {
        // Translation and clip may be left over from drawing before. Both are reset so the
        // background covers the whole screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Game.renderer.drawBackground(g);
    }

    /** The soft keys (an open chat panel's instead), over everything else. */
    public void paintOverlay(Graphics g) {
        // The reset is done again here for the same reason, since the table drew with its own
        // translation and clip.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Game.renderer.drawBottomStrip(g);
        ChatPanel chat = ChatPanel.getInstance();
        // An open chat panel replaces the table's soft keys with its own close, send and delete.
        if (chat.visible) {
            chat.panel.paint(g);
            Game.renderer.drawSoftKeys(g, chat.closeButton, chat.chatButton, chat.deleteButton);
        } else {
            Game.renderer.drawSoftKeys(g, leftCommand, rightCommand, centerCommand);
        }
    }

    /**
     * Runs the static setup again, as the class's static block does.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("di");
        initStatics();
    }

    /**
     * Nulls the shared state. initStatics must run again before any table is used, since most of
     * these are read without a null test.
     */
    public static void staticSuperCleaningRoutine() {
        board = null;
        players = null;
        seatSlots = null;
        avatarPositions = null;
        panelWidth = 0;
        panelHeight = 0;
        cardSpacing = 0;
        roomId = 0;
        tableId = 0;
        mySeat = 0;
        turnTimeout = 0;
        elapsedSeconds = 0;
        turnStartSeconds = 0L;
        actionCommand = null;
        secondaryCommand = null;
        continueCommand = null;
        waitingPlayers = null;
        pilePositions = null;
        labelPositions = null;
        seatMarks = null;
        cardHeight = 0;
    }
}
