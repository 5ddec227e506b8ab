package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

/**
 * The table every game of GameMidlet2 is played at: the room and table it stands for, the players in
 * their seats (seen from the own seat, which is always drawn at the bottom), the owner, the table's
 * stake, the turn countdown, the chat lines, and the commands every table has (ready / start, the
 * owner's settings menu, leave).
 */
public abstract class GameScreen extends Widget {
    /** the table the portal is at (GameActions.currentTable), null when at none */
    public static GameScreen board;
    /** the players by seat; an empty seat is a Player3 whose id is -1 */
    public static Vector players;
    /** screen place (0..4, 2 = bottom) of each seat */
    public static int[] seatPositions;
    /** avatar centre of each screen place; seat keeps the text anchor */
    public static MovingPoint[] avatarPositions;
    /** name position of each screen place; seat keeps the text anchor */
    public static MovingPoint[] nameAnchors;
    /** where the cards a seat shows lie, per screen place */
    public static MovingPoint[] pilePositions;
    public static int avatarWidth;
    public static int avatarHeight;
    public static int cardWidth;
    public static int cardHeight;
    /** the own seat */
    public static int mySeat;
    public static byte roomId;
    public static byte tableId;
    /** the turn countdown: seconds allowed, seconds gone, start (seconds) */
    public static int timeLimit;
    public static int elapsed;
    public static long startTime;
    /** status marks drawn at the seats (0 done, 1 winner) */
    public static SpriteSheet spriteSheet;
    /**
     * Built once by the first GameScreen and bound to it, which is why runCommand redirects them
     * to the table shown.
     */
    public static Message3 readyCommand;
    public static Message3 startCommand;
    public static Message3 drawCommand;
    public static Message3 standCommand;
    /** text shown under a seat's name (hand names, scores), per seat */
    private static String[] seatLabels;
    private static int[] seatScores;

    /**
     * Set by every change, cleared by paint.
     */
    public boolean needsRepaint;
    public boolean busy;
    /** a round runs / the table is between rounds waiting for the others / the round is over */
    public boolean started;
    public boolean playing;
    public boolean finished;
    public boolean waiting;
    /** the player a menu was opened for */
    public Player3 target;
    /** the owner of the table */
    public int ownerId;
    /** the table's stake */
    public int stake;
    /**
     * Frames left before the ready key works again; updateTimers counts it down once per frame.
     */
    public int readyCooldown;
    /** the own cards, and the step between cards laid side by side */
    public Vector handCards = new Vector();
    public int cardSpacing = va.screenWidth > 200 ? 14 : 8;
    /** chat lines and notices shown on the table */
    public Vector messages = new Vector();
    public Message3 menuCommand;
    public Message3 exitCommand;
    public Message3 defaultLeftCommand;
    /** board games (Caro, Co tuong): whose move, and the move / menu / wait commands */
    public int turnPlayer = -1;
    public int turnSeconds;
    /**
     * Milliseconds; 0 means no move deadline.
     */
    public long turnDeadline;
    public long currentTime;
    public Message3 placeCommand;
    public Message3 optionsCommand;
    public Message3 idleCommand;

    static {
        CalraRel.classLoaded("oe");
        initStatics();
    }

    private static void initStatics() {
        players = new Vector();
        // Five screen places. placePlayers may widen seatPositions, seatLabels and seatScores to
        // the number of seats.
        seatPositions = new int[5];
        avatarPositions = new MovingPoint[5];
        nameAnchors = new MovingPoint[5];
        pilePositions = new MovingPoint[5];
        seatLabels = new String[5];
        seatScores = new int[5];
        if (va.screenWidth > 200) {
            avatarWidth = 40;
            avatarHeight = 40;
            cardWidth = 30;
            cardHeight = 40;
        } else {
            avatarWidth = 24;
            avatarHeight = 24;
            cardWidth = 16;
            cardHeight = 22;
        }
        // Null when the image is missing; drawPlayers checks before drawing marks.
        spriteSheet = loadSheet("marks", 16, 16);
        layoutSeats(5);
    }

    public GameScreen() {
        // the shared commands act on the table that is shown (see runCommand)
        if (readyCommand == null) {
            readyCommand = new Message3("Sẵn sàng", new vo(this, 0));
            startCommand = new Message3("Bắt đầu", new vo(this, 1));
            drawCommand = new Message3("Rút", new vo(this, 2));
            standCommand = new Message3("Dằng", new vo(this, 3));
        }
        menuCommand = new Message3("Menu", new vo(this, 5));
        exitCommand = new Message3("Thoát", new vb(this));
        // onDeal puts this back on the left key once a round is over.
        defaultLeftCommand = menuCommand;
        placeCommand = new Message3("Đánh", new vo(this, 4));
        optionsCommand = new Message3("Menu", new vo(this, 5));
        idleCommand = new Message3("Thoát", new BackAction(this));
    }

    /** Places the screen positions for a table of the given number of seats (4 or 5). */
    private static void layoutSeats(int seats) {
        int w = va.screenWidth;
        int h = va.screenHeight;
        int cx = va.screenCenterX;
        int cy = va.screenCenterY;
        // Avatar centres stay half an avatar plus 2 pixels inside the edges. The bottom one also
        // clears the key bar and 12 pixels for the name: height 320, bottomMargin 20, avatar 40
        // gives 320 - 20 - 20 - 12 = 268.
        int top = avatarHeight / 2 + 2;
        int bottom = h - Widget.bottomMargin - avatarHeight / 2 - 12;
        int left = avatarWidth / 2 + 2;
        int right = w - avatarWidth / 2 - 2;
        // Place 4 is filled too so that no entry is null; with four slots, seatPositions never
        // reaches it.
        if (seats == 4) {
            avatarPositions[0] = new MovingPoint(cx, top, Graphics.HCENTER | Graphics.TOP);
            avatarPositions[1] = new MovingPoint(left, cy, Graphics.LEFT | Graphics.VCENTER);
            avatarPositions[2] = new MovingPoint(cx, bottom, Graphics.HCENTER | Graphics.TOP);
            avatarPositions[3] = new MovingPoint(right, cy, Graphics.RIGHT | Graphics.VCENTER);
            avatarPositions[4] = new MovingPoint(right, top, Graphics.RIGHT | Graphics.VCENTER);
        } else {
            avatarPositions[0] = new MovingPoint(left, top, Graphics.LEFT | Graphics.VCENTER);
            avatarPositions[1] = new MovingPoint(left, cy + 12, Graphics.LEFT | Graphics.VCENTER);
            avatarPositions[2] = new MovingPoint(cx, bottom, Graphics.HCENTER | Graphics.TOP);
            avatarPositions[3] = new MovingPoint(right, cy + 12, Graphics.RIGHT | Graphics.VCENTER);
            avatarPositions[4] = new MovingPoint(right, top, Graphics.RIGHT | Graphics.VCENTER);
        }
        for (int i = 0; i < 5; i++) {
            MovingPoint a = avatarPositions[i];
            // Target equals current, so stepTowardTarget leaves the avatar still until a target is
            // moved.
            a.targetX = a.currentX;
            a.targetY = a.currentY;
            nameAnchors[i] = new MovingPoint(a.currentX, a.currentY + avatarHeight / 2 + 2, 2);
            // the cards a seat shows lie between its avatar and the middle of the table
            pilePositions[i] = new MovingPoint((a.currentX + cx) / 2, (a.currentY + cy) / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /** Seats the players of the table just entered, the own seat at the bottom. */
    private static void placePlayers(Vector list) {
        players = list;
        // A player not found at the table is drawn as if seated at seat 0.
        mySeat = indexOfSeat(GameMidlet2.session.id);
        if (mySeat < 0) {
            mySeat = 0;
        }
        int n = players.size();
        // At least one seat, so the layout and arrays stay valid for an empty list.
        if (n < 1) {
            n = 1;
        }
        int slots = n <= 4 ? 4 : 5;
        layoutSeats(slots);
        // the own seat at the bottom (place 2), the others round the table; two players face each other
        int step = n == 2 ? 2 : 1;
        seatPositions = new int[Math.max(5, n)];
        for (int i = 0; i < n; i++) {
            // Adding slots * 4 keeps the sum from going negative, so % always yields a place from
            // 0 to slots - 1.
            seatPositions[i] = ((i - mySeat) * step + 2 + slots * 4) % slots;
        }
        seatLabels = new String[Math.max(5, n)];
        seatScores = new int[Math.max(5, n)];
    }

    /** An image of the tables' pack (/img.on), null when it is missing. */
    public static Image loadImage(String name) {
        try {
            ResourceLoader2.open("/img.on");
            Image image = ResourceLoader2.loadImage(name);
            ResourceLoader2.close();
            return image;
        } catch (Exception e) {
            // Any exception while reading the pack, not only a missing image, gives null.
            return null;
        }
    }

    /** A sheet of frames stacked one under the other, null when its image is missing. */
    public static SpriteSheet loadSheet(String name, int frameWidth, int frameHeight) {
        Image image = loadImage(name);
        return image == null ? null : new SpriteSheet(image, frameWidth, frameHeight);
    }

    public static boolean isCurrentTable(int roomId, int tableId) {
        return roomId == GameScreen.roomId && tableId == GameScreen.tableId;
    }

    public static Player3 findPlayer(int playerId) {
        int i = indexOfSeat(playerId);
        return i == -1 ? null : (Player3) players.elementAt(i);
    }

    /** The seat of the player, -1 when not at the table. */
    public static int indexOfSeat(int playerId) {
        // -1 marks an empty seat, so it must never match one.
        if (playerId == -1) {
            return -1;
        }
        for (int i = 0; i < players.size(); i++) {
            if (((Player3) players.elementAt(i)).id == playerId) {
                return i;
            }
        }
        return -1;
    }

    /** Restarts the turn countdown. */
    public static void resetCountdown() {
        // Whole seconds, not milliseconds, as elapsed and drawPlayers expect.
        startTime = System.currentTimeMillis() / 1000L;
        elapsed = 0;
    }

    /** Stops the countdown: no time is shown until it is restarted. */
    public static void stopTimer() {
        // A time limit of 0 hides the countdown in drawPlayers.
        timeLimit = 0;
        resetCountdown();
    }

    /** A new game starts at the table: the marks and texts of the last one go, the countdown restarts. */
    public static void prepareNewGame() {
        Screen2.clearTransient();
        for (int i = 0; i < players.size(); i++) {
            Player3 p = (Player3) players.elementAt(i);
            // Empty seats are left as they are.
            if (p.id != -1) {
                p.resultMark = 0;
            }
        }
        for (int i = 0; i < seatLabels.length; i++) {
            seatLabels[i] = null;
            seatScores[i] = 0;
        }
        resetCountdown();
        if (board != null) {
            board.finished = false;
            board.needsRepaint = true;
        }
    }

    /** A board game (Caro, Co tuong) is over: nobody's move, the table waits for the next game. */
    public static void endRound() {
        // The board game's screen can differ from the table, so both are ended.
        GameScreen game = RoomUpdater2.boardGame;
        if (game != null) {
            game.turnPlayer = -1;
            game.turnDeadline = 0;
            game.playing = false;
            game.finished = true;
        }
        if (board != null) {
            board.started = false;
            board.finished = true;
            // online is the ready mark (see onReadyToggled), so every mark is cleared for the next
            // game.
            for (int i = 0; i < players.size(); i++) {
                ((Player3) players.elementAt(i)).online = false;
            }
        }
        stopTimer();
    }

    /** A player left the room (out) or the table. */
    public static void removePlayer(int playerId, boolean out) {
        if (board != null) {
            board.removePlayer(playerId);
            board.needsRepaint = true;
        }
    }

    /** A notice for the table: kept with the chat lines and shown over the table for a moment. */
    public static void showMessage(String text) {
        if (board != null) {
            board.addLine(text);
        }
        // The notice shows even when no table is entered.
        va.addTextTimer(text, va.screenCenterX, va.screenCenterY, -1);
    }

    /** The players of the waiting room (87), shown in the lists screen, whose Menu invites one ("Mời chơi"). */
    public static void showWaitingRoom(Vector list) {
        FriendList.getInstance().clear();
        FriendList.getInstance().setData(5, list, "", (byte) -1);
        FriendList.getInstance().showOver(va.currentScreen);
    }

    /** An entry of a player's menu at the table (vn): 0 kick, 1 make friend. */
    public static void onPlayerAction(int action, Player3 player) {
        va.closeDialog();
        // A player who already left, or an empty seat, is ignored.
        if (player == null || player.id == -1) {
            return;
        }
        if (action == 0) {
            ServerSender.getInstance().sendKickPlayer(roomId, tableId, player.id);
        } else {
            ServerSender.getInstance().sendAddFriend(player.id);
        }
    }

    /** The table was entered: room, table, owner, stake and the players by seat. */
    public void enterTable(byte roomId, byte tableId, int ownerId, int stake, Vector list) {
        // Room, table and seats are static: only one table is entered at a time.
        GameScreen.roomId = roomId;
        GameScreen.tableId = tableId;
        this.ownerId = ownerId;
        this.stake = stake;
        board = this;
        // Must run before reset, which clears the label arrays that placePlayers sizes.
        placePlayers(list);
        messages.removeAllElements();
        // what a table drew into the shared background (Xi to's header) is not another table's
        va.background.clear();
        reset();
    }

    public void reset() {
        started = false;
        playing = false;
        finished = false;
        waiting = false;
        target = null;
        handCards.removeAllElements();
        for (int i = 0; i < seatLabels.length; i++) {
            seatLabels[i] = null;
            seatScores[i] = 0;
        }
        stopTimer();
        updateCommands();
    }

    /** The table is shown: its commands are set for the own role. */
    public void activate() {
        needsRepaint = true;
        updateCommands();
    }

    public void setStarted(boolean running) {
        started = running;
        updateCommands();
    }

    /** The owner changed. */
    public void setOwner(int ownerId) {
        this.ownerId = ownerId;
        Player3 p = findPlayer(ownerId);
        if (p != null) {
            p.online = true;
        }
        updateCommands();
    }

    private void updateCommands() {
        if (started) {
            return;
        }
        // Without a session, nobody is the owner.
        boolean host = GameMidlet2.session != null && ownerId == GameMidlet2.session.id;
        leftCommand = menuCommand;
        rightCommand = exitCommand;
        centerCommand = host ? startCommand : readyCommand;
        // the ready key names what pressing it does: it follows the own ready mark
        Player3 me = GameMidlet2.session == null ? null : findPlayer(GameMidlet2.session.id);
        readyCommand.text = me != null && me.online ? "Không s.sàng" : "Sẵn sàng";
    }

    /** A player sat down. */
    public void seatPlayer(int seat, Player3 player) {
        // A seat beyond the list is ignored; the list never grows here.
        if (seat >= 0 && seat < players.size()) {
            players.setElementAt(player, seat);
            seatLabels[seat] = null;
        }
        needsRepaint = true;
    }

    /** A player left the table: the seat is empty. */
    public void removePlayer(int playerId) {
        int i = indexOfSeat(playerId);
        if (i != -1) {
            // The seat stays in the list as an empty player, so the indexes of the other seats
            // keep their places.
            Player3 empty = new Player3();
            empty.id = -1;
            empty.setName("");
            players.setElementAt(empty, i);
            seatLabels[i] = null;
        }
        // Otherwise a menu opened for this player would still act on him.
        if (target != null && target.id == playerId) {
            target = null;
        }
        needsRepaint = true;
    }

    /** A player said he is ready (or no longer is). */
    public void onReadyToggled(int playerId) {
        Player3 p = findPlayer(playerId);
        if (p != null) {
            // The same notice marks and unmarks, so the mark is flipped.
            p.online = !p.online;
        }
        needsRepaint = true;
        updateCommands();
    }

    /** A player's chat line. */
    public void showChat(int playerId, String text) {
        Player3 p = findPlayer(playerId);
        // A line from someone not at the table is shown without a name.
        String line = p == null ? text : new StringBuffer(p.name).append(": ").append(text).toString();
        addLine(line);
        if (p != null) {
            int place = seatPositions[indexOfSeat(playerId)];
            SpeechBubble2 bubble = new SpeechBubble2();
            bubble.setText(text);
            bubble.show(60, place, avatarPositions[place].currentX, avatarPositions[place].currentY);
        }
    }

    private void addLine(String line) {
        messages.addElement(line);
        // Only the last three lines are kept.
        while (messages.size() > 3) {
            messages.removeElementAt(0);
        }
        needsRepaint = true;
    }

    public void clearMessages() {
        messages.removeAllElements();
    }

    /** The owner set the stake (74: room, table, stake, seats). */
    public void setStake(int stake, int seats) {
        this.stake = stake;
        needsRepaint = true;
    }

    /** Shows a money change at a player's seat. */
    public void showScoreDelta(int playerId, int delta) {
        int seat = indexOfSeat(playerId);
        // A zero change, or a player not at the table, shows nothing.
        if (delta == 0 || seat == -1) {
            return;
        }
        String text = delta > 0 ? "+" + delta : String.valueOf(delta);
        int place = seatPositions[seat];
        // Places 0 and 1 shift the text 20 pixels right, places 3 and 4 shift it 20 left, and the
        // bottom place does not shift it.
        int dx = place < 2 ? 20 : place > 2 ? -20 : 0;
        va.addTextTimer(text, avatarPositions[place].currentX + dx, avatarPositions[place].currentY, -1);
    }

    /** Money goes from one player to another (-1: the pot in the middle of the table), whatever the amount's sign. */
    public void transferBet(int from, int to, int amount) {
        // Only from and to give the direction. transferBet(a, b, -50) shows -50 at a and +50 at b;
        // to -1 shows +50 in the middle.
        if (amount < 0) {
            amount = -amount;
        }
        if (from != -1) {
            showScoreDelta(from, -amount);
        }
        if (to != -1) {
            showScoreDelta(to, amount);
        } else {
            va.addTextTimer("+" + amount, va.screenCenterX, va.screenCenterY, -1);
        }
    }

    public void setPlayerLabel(int playerId, String text) {
        int seat = indexOfSeat(playerId);
        if (seat != -1) {
            seatLabels[seat] = text;
        }
    }

    public void setPlayerScore(int playerId, int score) {
        int seat = indexOfSeat(playerId);
        if (seat != -1) {
            seatScores[seat] = score;
            // The score is shown as a change, e.g. "+120".
            showScoreDelta(playerId, score);
        }
    }

    /** A round starts: whose turn and the seconds a turn has. */
    public void startRound(int firstPlayer, byte seconds) {
        started = true;
        finished = false;
        turnPlayer = firstPlayer;
        turnSeconds = seconds;
        timeLimit = seconds;
        // The cast to long comes before the multiply: 30 seconds gives now + 30000 ms.
        turnDeadline = System.currentTimeMillis() + (long) seconds * 1000L;
        resetCountdown();
        va.closeDialog();
    }

    /** The cards are shown: the round is over. */
    public void onDeal() {
        finished = true;
        started = false;
        stopTimer();
        leftCommand = defaultLeftCommand;
        rightCommand = exitCommand;
    }

    protected void clearMenus() {
        leftCommand = null;
        rightCommand = null;
        centerCommand = null;
    }

    public void clearBoard() {
        handCards.removeAllElements();
        clearMessages();
        turnPlayer = -1;
    }

    /** Ready (or no longer ready) to play. */
    protected void sendReady() {
        // A lack of money is reported without starting the cooldown.
        if (GameMidlet2.session.money < stake) {
            va.showMessage("Bạn không đủ tiền cược.");
            return;
        }
        if (readyCooldown > 0) {
            return;
        }
        // Thirty frames before the next ready press counts.
        readyCooldown = 30;
        new JoinRoomAction(this, 1).execute();
    }

    /** The owner starts the game: 19 (2), as the ready mark is 19 (1) (GameMidlet's twin: ActionWithIdAction). */
    public void startGame() {
        new JoinRoomAction(this, 2).execute();
    }

    /** The own move (board games); the card tables have none. */
    public void sendPendingMove() {
    }

    /** The card tables' draw and stand (Xi dach); the other tables have none. */
    public void playCard() {
    }

    protected void passTurn() {
    }

    /** The commands of the table (vo); the shared ones act on the table that is shown. */
    public void runCommand(int index) {
        // Falls back to this table when another screen is shown.
        GameScreen screen = va.currentScreen instanceof GameScreen ? (GameScreen) va.currentScreen : this;
        switch (index) {
            case 0:
                screen.sendReady();
                break;
            case 1:
                screen.startGame();
                break;
            case 2:
                screen.playCard();
                break;
            case 3:
                screen.passTurn();
                break;
            case 4:
                screen.sendPendingMove();
                break;
            // Index 5, and any other value not listed, opens the menu.
            default:
                screen.openPlayerMenu();
                break;
        }
    }

    public void refresh() {
        needsRepaint = true;
        va.instance.closePopup();
    }

    public void showHelp() {
        va.showMessage("Chạm hoặc bấm phím giữa để chọn, phím trái mở menu, phím phải để thoát.");
    }

    /** The table's menu: the owner's settings, the other players (kick for the owner, else make friends), chat, help, leave. */
    public void openPlayerMenu() {
        Vector items = new Vector();
        // A session must exist here; it is read without a check.
        boolean host = ownerId == GameMidlet2.session.id;
        // Settings are only for the owner, and not while a round runs.
        if (host && !started) {
            items.addElement(new Message3("Cài đặt bàn", new vk(this)));
        }
        for (int i = 0; i < players.size(); i++) {
            Player3 p = (Player3) players.elementAt(i);
            if (p.id != -1 && p.id != GameMidlet2.session.id) {
                // The owner gets a kick entry and the others a friend entry; the own seat and
                // empty seats get none.
                items.addElement(new Message3((host ? "Đuổi " : "Kết bạn ") + p.name, new vn(this, host ? 0 : 1, p)));
            }
        }
        items.addElement(new Message3("Mời chơi", new WaitingRoomListAction(this)));
        items.addElement(new Message3("Chat", new vc(this)));
        items.addElement(new Message3("Trợ giúp", new ve(this)));
        items.addElement(new Message3("Rời bàn", new vb(this)));
        items.addElement(new Message3("Đóng", new vf(this)));
        va.menu.init(items, 0);
    }

    /** A move on the board of a board game: who moved where, whose move is next (-1: the game is over). */
    public void applyOpponentMove(int playerId, byte x, byte y, int nextPlayer) {
        turnPlayer = nextPlayer;
        // Next player -1 clears the deadline, so no move time is shown.
        turnDeadline = nextPlayer == -1 ? 0 : System.currentTimeMillis() + (long) turnSeconds * 1000L;
        resetCountdown();
        needsRepaint = true;
    }

    /** The own chat line (the table's chat line, Dialog): shown here and sent to the table. */
    public void sendChat(String text) {
        // A line of spaces only is not sent. The text must not be null.
        if (text.trim().equals("")) {
            return;
        }
        // Shown at once, without waiting for the table to echo it.
        showChat(GameMidlet2.session.id, text);
        ServerSender.getInstance().sendTableChat(roomId, tableId, text);
    }

    public void handleText(String text) {
        sendChat(text);
    }

    /** A character typed on the table opens the chat line. */
    public void onPressed(int key) {
        Dialog.getInstance().handleKey(key, this);
    }

    public void drawAvatar(Graphics g, Player3 player, int x, int y, int anchor) {
        player.avatar.draw(g, x, y, anchor);
    }

    /** Back: from the board of a finished game to its table, else asks to leave the table. */
    public void goBack() {
        // Only the board screen, when no game is running and a separate table is known, returns to
        // that table.
        if (this == RoomUpdater2.boardGame && !playing && board != null && board != this) {
            board.show();
            board.activate();
            return;
        }
        va.showConfirm("Bạn muốn rời bàn?", new ry(this));
    }

    /** Leaves the table: nothing of it is kept (board stays until another table is entered). */
    public void leave() {
        started = false;
        playing = false;
        waiting = false;
        target = null;
        handCards.removeAllElements();
        messages.removeAllElements();
    }

    /** The owner's settings (vk): the stake, the number of seats, the password. */
    public void askStake() {
        va.messageDialog.show("Tiền cược", new BuyQuantityAction2(this), 0);
        va.activeOverlay = va.messageDialog;
    }

    public void askPlayerCount() {
        Vector items = new Vector();
        // Offers 2, 3 and 4 as indexes 0 to 2.
        for (int i = 0; i < 3; i++) {
            items.addElement(new Message3(String.valueOf(i + 2), new SendLevelAction(this, i)));
        }
        va.menu.init(items, 0);
    }

    public void askPassword() {
        va.messageDialog.show("Mật khẩu", new ShowFrameAction(this), 0);
        va.activeOverlay = va.messageDialog;
    }

    public void removePassword() {
        // An empty password removes it.
        ServerSender.getInstance().sendTablePassword(roomId, tableId, "");
        va.closeDialog();
    }

    public void update() {
        updateTimers();
        tick();
    }

    /** The countdown and the seats' movement. */
    public void updateTimers() {
        // Whole seconds since resetCountdown.
        elapsed = (int) (System.currentTimeMillis() / 1000L - startTime);
        if (readyCooldown > 0) {
            readyCooldown--;
        }
        if (turnDeadline != 0) {
            currentTime = System.currentTimeMillis();
            // Once the deadline has passed it is cleared, and drawPlayers falls back to the
            // countdown.
            if (currentTime > turnDeadline) {
                turnDeadline = 0;
            }
        }
        for (int i = 0; i < 5; i++) {
            if (avatarPositions[i] != null) {
                avatarPositions[i].stepTowardTarget();
            }
        }
    }

    /** The table's own animation, each frame after the timers. */
    protected void tick() {
    }

    public void paint(Graphics g) {
        // Drawing starts from the screen origin on the full screen, whatever translation or clip
        // earlier drawing left.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        va.background.drawBackground(g);
        needsRepaint = false;
    }

    /** The players at their seats: avatar, name (the owner's in bold), label and the turn time. */
    public void drawPlayers(Graphics g) {
        for (int i = 0; i < players.size(); i++) {
            Player3 p = (Player3) players.elementAt(i);
            if (p == null || p.id == -1) {
                continue;
            }
            // seatPositions is indexed by seat, avatarPositions and nameAnchors by screen place.
            int place = seatPositions[i];
            MovingPoint a = avatarPositions[place];
            MovingPoint n = nameAnchors[place];
            p.drawStars(g, a.currentX, a.currentY);
            // The name of the player whose move it is blinks: shown while frameCounter % 20 is 11
            // to 19, hidden from 0 to 10.
            if (p.id != turnPlayer || va.frameCounter % 20 > 10) {
                p.drawName(g, p.shortName, n.currentX, n.currentY, n.anchor, p.id == ownerId);
            }
            int y = n.currentY + FontRenderer.instance.getLineHeight();
            // The ready mark shows only between rounds.
            if (p.online && !started) {
                FontRenderer.instance.drawString(g, "Sẵn sàng", n.currentX, y, n.anchor);
                y += FontRenderer.instance.getLineHeight();
            }
            if (seatLabels[i] != null) {
                FontRenderer.instance.drawString(g, seatLabels[i], n.currentX, y, n.anchor);
            }
            // Marks 3 and up pick frame resultMark - 3; lower values draw nothing.
            if (spriteSheet != null && p.resultMark >= 3) {
                spriteSheet.drawFrame(p.resultMark - 3, a.currentX, a.currentY - avatarHeight / 2, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, g);
            }
        }
        // the seconds left: a board game's move by its deadline (Co tuong's board runs no countdown), else the countdown
        long now = System.currentTimeMillis();
        // The deadline rounds up: 2.5 s left shows 3, and 0.2 s shows 1. For the countdown, a
        // limit of 30 with 12 s gone shows 18.
        int left = (int) (turnDeadline != 0 ? (turnDeadline - now + 999) / 1000 : timeLimit - (now / 1000L - startTime));
        // Nothing shows outside a round, without a limit, or at 0.
        if (started && timeLimit > 0 && left > 0) {
            FontRenderer.largeFont.drawString(g, String.valueOf(left), va.screenCenterX, 10, 2);
        }
    }

    /** The soft key bar and its commands, over everything else (the Co tuong table draws its lines itself). */
    public void paintOverlay(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        va.background.drawSoftKeyBar(g);
        // While the dialog is open, its commands take the key bar.
        if (Dialog.getInstance().visible) {
            va.background.drawCommands(g, Dialog.getInstance().leftCommand, Dialog.getInstance().rightCommand,
                    Dialog.getInstance().centerCommand);
        } else {
            va.background.drawCommands(g, leftCommand, rightCommand, centerCommand);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("oe");
        initStatics();
    }

    public static void staticSuperCleaningRoutine() {
        board = null;
        players = null;
        seatPositions = null;
        avatarPositions = null;
        nameAnchors = null;
        pilePositions = null;
        avatarWidth = 0;
        avatarHeight = 0;
        cardWidth = 0;
        cardHeight = 0;
        mySeat = 0;
        roomId = 0;
        tableId = 0;
        timeLimit = 0;
        elapsed = 0;
        startTime = 0;
        spriteSheet = null;
        readyCommand = null;
        startCommand = null;
        drawCommand = null;
        standCommand = null;
        seatLabels = null;
        seatScores = null;
    }
}
