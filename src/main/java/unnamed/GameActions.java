/*
 * Turns server connection events and server replies into screen and session changes. Connection
 * failures go through onConnectFailed, which can fetch a host:port over HTTP, store it in the
 * record store and reconnect; once addressLookedUp is set, a failure shows a dialog instead.
 * onGameTypeChanged picks the table screen and packet handler for a game type and stores the table
 * in the static currentTable, which table callbacks such as onGameEnter, onPlayerJoin and
 * onMoneyChange then act on. staticSuperCleaningRoutine clears addressLookedUp and currentTable.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public final class GameActions {
    static {
        CalraRel.classLoaded("op");
        // The static initializer creates one instance without keeping it; staticClinitSuperClone
        // repeats both steps.
        new GameActions();
    }

    /**
     * Returns the text of record 1 in the store for "TLIP", or null when the store or record can't
     * be read; onConnectFailed saves a host:port response here.
     */
    public static String loadServerAddress() {
        byte[] record = GameActions.readRecord("TLIP");
        return ((record == null) ? null : new String(record));
    }

    /**
     * Opens the store named "vt" plus the name without creating it and reads record 1. Any
     * exception, including a missing store or record, yields null. The finally block closes an
     * opened store whether or not the read worked.
     */
    private static byte[] readRecord(String name) {
        try {
            RecordStore store = CalraRel.openRecordStore(new StringBuffer("vt").append(name).toString(), false,
                    "op");
            try {
                return store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes the address with the platform default charset and writes it to store "vtTLIP",
     * creating the store if it is absent. Record 1 is overwritten when the store holds any record;
     * otherwise a record is added. Exceptions are swallowed, so the caller gets no sign of a
     * failed save.
     */
    public static void saveServerAddress(String address) {
        byte[] data = address.getBytes();
        String key = "TLIP";
        try {
            RecordStore store = CalraRel.openRecordStore(new StringBuffer("vt").append(key).toString(),
                    true, "op");
            try {
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Set true only after a lookup that reconnects with a parsed address, or after a lookup that
     * throws; while it is true, onConnectFailed shows a dialog instead of fetching again.
     */
    private static boolean addressLookedUp = false;

    /**
     * Returns -1 for text that isn't a plain integer or lies outside 1 to 65535. For example,
     * "8080" gives 8080, while "0", "70000" and "8080\n" give -1, because parseInt accepts no
     * whitespace.
     */
    private static int parsePort(String text) {
        try {
            int port = Integer.parseInt(text);
            return (port > 0 && port <= 65535) ? port : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The first branch fetches a new address from GameMidlet2.addressUrl with an HTTP GET and
     * reconnects. The else branch offers ShowHelpAction or ReturnToMenuAction when a login was
     * pending, and otherwise asks the user to quit and log in later.
     */
    public final void onConnectFailed() {
        CalraRel.out.println("connect fail");
        if (!addressLookedUp) {
            HttpConnection connection = null;
            InputStream inputStream = null;
            try {
                CalraRel.out.println("doi dia chi");
                // A fresh one-element array is installed so that lines[0] can later be replaced
                // with the reconnect text.
                va.dialogBox.lines = null;
                va.dialogBox.lines = new String[] { "Đổi địa chỉ" };
                connection = (HttpConnection) Connector.open(GameMidlet2.addressUrl);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "//text plain");
                connection.setRequestProperty("Connection", "close");
                // Any other response code leaves addressLookedUp false and shows nothing more, so
                // the next failure tries the lookup again.
                if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                    String response = "";
                    inputStream = ((InputConnection) connection).openInputStream();
                    // getLength gives -1 when the length is unknown, and the loop then reads until
                    // end of stream. Otherwise the loop stops after that many bytes or at an
                    // earlier end. A length of 0 skips reading and leaves the response empty.
                    int length = (int) ((ContentConnection) connection).getLength();
                    if (length != 0) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[512];
                        int total = 0;
                        while (length < 0 || total < length) {
                            // Each read asks for at most 512 bytes and never more than are still
                            // expected; for example, a length of 700 reads up to 512 bytes and
                            // then up to 188.
                            int n = inputStream.read(chunk, 0, length < 0 ? chunk.length : Math.min(chunk.length, length - total));
                            if (n < 0) {
                                break;
                            }
                            buffer.write(chunk, 0, n);
                            total += n;
                        }
                        // The bytes are decoded with the platform default charset.
                        response = new String(buffer.toByteArray());
                    }
                    // the response has the form host:port
                    int colon = response.indexOf(":");
                    // A missing colon, or a colon at index 0 (no host), gives -1. For example,
                    // "abc:5000" yields colon 3, host "abc" and port 5000.
                    int port = (colon > 0) ? parsePort(response.substring(colon + 1)) : -1;
                    // The whole response, port included, is saved, and the host and port become
                    // the midlet's current server before the reconnect.
                    if (port > 0) {
                        saveServerAddress(response);
                        String host = response.substring(0, colon);
                        GameMidlet2.serverHost = host;
                        GameMidlet2.serverPort = port;
                        va.dialogBox.lines[0] = "Kết nối lại..";
                        NetworkClient.getInstance().disconnect();
                        NetworkClient.getInstance().connect(new StringBuffer("socket://").append(host)
                                .append(":").append(port).toString());
                        addressLookedUp = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // the address could not be had: the failure is told as when the new address fails
                addressLookedUp = true;
                // Because the flag is now true, this call takes the else branch, so the recursion
                // goes only one level deep.
                onConnectFailed();
            } finally {
                // The stream and the connection are closed on every path, and close errors are
                // ignored.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (IOException e) {
                }
            }
        } else {
            if (va.loginScreen.loginPending) {
                va.showChoice(
                        "Kết nối thất bại. Bạn muốn xem những câu hỏi thường gặp không ?",
                        new ShowHelpAction(this), new ReturnToMenuAction(this));
            } else {
                va.showMessage("Xin hãy thoát game và đăng nhập lại sau.");
            }
        }
    }

    public static void onConnectOk() {
        CalraRel.out.println("connect ok");
    }

    /**
     * Off the login screen it shows a failure notice backed by ConnectionFailedAction; on the
     * login screen it just closes the dialog. In both cases the menu is deactivated and the chat
     * target is cleared.
     */
    public final void onDisconnect() {
        CalraRel.out.println("disconnect");
        if (va.currentScreen != va.loginScreen) {
            va.showInfo("Kết nối thất bại. Xin kiểm tra đường truyền.", new ConnectionFailedAction(this));
        } else {
            va.closeDialog();
        }
        va.menu.active = false;
        Chat.getInstance().activeTarget = null;
    }

    public static void showMessage(String message) {
        va.showMessageLocked(message, true);
    }

    /**
     * Stores the trimmed login name on the session, saves the credentials, counts the login and
     * empties the pending queue. It then sets the handler and GameManager mode that game type 3
     * uses in onGameTypeChanged. currentTable follows BoardModel.instance only when that is
     * non-null, and the main menu is shown only when the login screen is current.
     */
    public static void resetToLobby() {
        GameMidlet2.session.setName(va.loginScreen.nameField.getText().trim());
        va.loginScreen.saveCredentials();
        va.loginCount++;
        PendingQueue.entries.removeAllElements();
        CommandDispatcher.getInstance().gameHandler = vm.instance;
        GameManager.getInstance().mode = 1;
        if (BoardModel.instance != null) {
            currentTable = BoardModel.instance;
        }
        if (va.currentScreen == va.loginScreen) {
            va.mainMenu.show();
        }
        va.closeDialog();
    }

    /**
     * Hands the rooms to the room screen; when that screen is already current, its onLeave is
     * called instead of show.
     */
    public static void showRoomList(Vector rooms) {
        va.closeDialog();
        uz.getInstance().setRooms(rooms);
        if (va.currentScreen != uz.getInstance()) {
            uz.getInstance().show();
        } else {
            uz.getInstance().onLeave();
        }
    }

    /**
     * The table screen that the table callbacks below act on. onGameTypeChanged and resetToLobby
     * set it, and staticSuperCleaningRoutine clears it. Callbacks such as onGameEnter need it
     * non-null, so a game type must be chosen first.
     */
    public static GameScreen currentTable;

    public static void onTableList(byte roomId, Vector tables) {
        va.closeDialog();
        GameManager.getInstance().roomId = roomId;
        GameManager.getInstance().setTables(tables);
        Screen2.clearTransient();
        GameManager.getInstance().open();
    }

    /**
     * A non-zero page that arrives empty is not shown; page 0 is requested instead, so paging past
     * the end goes back to the start. friendList mode 0 holds this list.
     */
    public static void onRichList(int page, Vector players) {
        if (page != 0 && players.size() == 0) {
            // request bảng xếp hạng
            ServerSender.getInstance().requestRichList(0);
        } else {
            va.closeDialog();
            va.friendList.clear();
            va.friendList.page = page;
            va.friendList.setData(0, players, "", (byte) -1);
            va.friendList.showOver(va.currentScreen);
        }
    }

    /**
     * Follows the same paging rule as onRichList, with mode 1; the ranking type is passed to both
     * the request and setData.
     */
    public static void onStrongList(int page, Vector players, byte type) {
        if (page != 0 && players.size() == 0) {
            // request bảng xếp hạng
            ServerSender.getInstance().requestStrongList(0, type);
        } else {
            va.closeDialog();
            va.friendList.clear();
            va.friendList.page = page;
            va.friendList.setData(1, players, "", type);
            va.friendList.showOver(va.currentScreen);
        }
    }

    /**
     * Follows the same paging rule, but the retry goes through friendList.requestSearchPage(0).
     * Mode 3 receives the guild name through setData.
     */
    public static void onGuildMembers(Vector members, String guildName, int page) {
        if (page != 0 && members.size() == 0) {
            va.friendList.requestSearchPage(0);
        } else {
            va.closeDialog();
            va.friendList.clear();
            va.friendList.page = page;
            va.friendList.setData(3, members, guildName, (byte) -1);
            va.friendList.showOver(va.currentScreen);
        }
    }

    /**
     * When the id is free, the SMS prefix and number go to the login screen for sending; otherwise
     * the user is told the Game ID is taken.
     */
    public static void onGameIdCheck(String gameId, boolean free, String smsPrefix, String smsNumber) {
        if (free == false) {
            va.showMessage("Game ID này đã bị người khác sử dụng. Xin chọn Game ID khác.");
        } else {
            va.loginScreen.sendSms(gameId, smsPrefix, smsNumber);
        }
    }

    /**
     * Mode 2 is the mode onAddFriendResult checks before refreshing the friend list.
     */
    public static void onFriendList(Vector friends) {
        va.closeDialog();
        va.friendList.setData(2, friends, "", (byte) -1);
        va.friendList.showOver(va.currentScreen);
    }

    /**
     * Sends a friend request only for the first player whose name equals the dialog input exactly,
     * case included. An empty list or no match shows the not-found message.
     */
    public static void onFindFriend(Vector players) {
        if (players.size() > 0) {
            for (int i = 0; i < players.size(); i++) {
                Player3 player = (Player3) players.elementAt(i);
                if (player.getName().equals(va.messageDialog.input.getText())) {
                    va.showCancelMessage(new StringBuffer("Đang thêm ").append(player.getName())
                            .toString());
                    ServerSender.getInstance().sendAddFriend(player.id);
                    return;
                }
            }
        }
        va.showMessage("Không tìm thấy nick bạn vừa nhập");
    }

    /**
     * Result 0 means the friend was added, and the list is re-requested only while the friend list
     * is current in mode 2. Result 2 means too many friends, and any other value is reported as
     * already a friend.
     */
    public static void onAddFriendResult(byte result) {
        if (result == 0) {
            va.showMessage("Đã thêm bạn");
            if (va.currentScreen == va.friendList && va.friendList.mode == 2) {
                ServerSender.getInstance().requestFriendList();
            }
        } else if (result == 2) {
            va.showMessage("Bạn đã có quá nhiều bạn.");
        } else {
            va.showMessage("Không thể thêm vì đã có sẵn.");
        }
    }

    /**
     * On success the friend list is re-requested whichever screen is current; any non-zero code
     * shows the cannot-remove message.
     */
    public static void onRemoveFriendResult(byte resultCode) {
        if (resultCode == 0) {
            va.showMessage("Xóa bạn thành công.");
            ServerSender.getInstance().requestFriendList();
        } else {
            va.showMessage("Không thể xóa người này.");
        }
    }

    /**
     * When the chat screen is not current, the unread count goes up and the persistent screen is
     * shown unless one is already in va.effects. A message whose sender id equals the session's
     * own id is not added to the chat. If it arrives on the main menu or the login screen, dialogs
     * close and the main menu is shown.
     */
    public static void onPrivateMessage(LevelInfo message) {
        if (va.currentScreen != ChatScreen.getInstance()) {
            va.persistentScreen.unreadCount++;
            boolean hasAlert = false;
            for (int j = 0; j < va.effects.size(); j++) {
                Screen2 screen = (Screen2) va.effects.elementAt(j);
                if (screen instanceof PersistentScreen) {
                    hasAlert = true;
                    break;
                }
            }
            if (!hasAlert) {
                va.persistentScreen.show();
            }
        }
        if (GameMidlet2.session == null || GameMidlet2.session.id != message.senderId) {
            ChatScreen.getInstance().addMessage(message.senderId, message.senderName, message.text);
        }
        if (va.currentScreen == va.mainMenu || va.currentScreen == va.loginScreen) {
            va.closeDialog();
            va.mainMenu.show();
        }

    }

    /**
     * Queued under kind 1, whereas onPicture passes its kind through.
     */
    public static void onAvatarPicture(SpriteFrame frame, byte[] data) {
        PendingQueue.getInstance().store((byte) 1, frame, data);
    }

    /**
     * Avatars fill DialogManager group 2, which onAvatarBought searches for prices; items use
     * group 1 and top-up offers group 0.
     */
    public static void onAvatarList(Vector avatars) {
        DialogManager.getInstance().setItems(avatars, 2);
    }

    public static void onItemList(Vector items) {
        DialogManager.getInstance().setItems(items, 1);
    }

    /**
     * Result 0 is failure. Otherwise the avatar is set to the bought id and its image cleared;
     * result 1 charges the item's money price and result 2 its gold price. Other results charge
     * nothing. findItem must find the id for results 1 and 2. Example: money 1000 and price 300
     * gives setMoney(700).
     */
    public static void onAvatarBought(short avatarId, int result) {
        if (result == 0) {
            va.showMessage("Mua avatar không thành công.");
        } else {
            va.showMessage("Đã mua thành công Avatar");
            GameMidlet2.session.avatar.frameIndex = avatarId;
            GameMidlet2.session.avatar.image = null;
            ItemInfo item = DialogManager.findItem(avatarId, DialogManager.itemGroups[2]);
            if (result == 1) {
                GameMidlet2.session.setMoney(GameMidlet2.session.money - item.price);
            } else if (result == 2) {
                GameMidlet2.session.gold = GameMidlet2.session.gold
                        - item.goldPrice;
            }
        }
    }

    public static void onTopUpOffers(Vector offers) {
        DialogManager.getInstance().setItems(offers, 0);
        DialogManager.getInstance().show();
        va.closeDialog();
    }

    /**
     * Shows the text on the auxiliary screen and also files it in the chat inbox under the sender
     * name "Hệ thống".
     */
    public static void onSystemMessage(String text) {
        va.auxScreen.setText(text);
        ChatScreen.getInstance().inboxTab.appendNamed("Hệ thống", text);
        va.auxScreen.start();
    }

    public static void onAlert(String text) {
        va.showMessage(text);
    }

    public final void onServerRequest(String message, String reply, byte type) {
        if (GameMidlet2.session != null
                && GameMidlet2.session.name != null) {
            reply = FontRenderer.replaceToken(reply, "@username", GameMidlet2.session.name);
        }
        AcceptRequestAction onClick = new AcceptRequestAction(
                this, type, reply);
        va.dialogBox.setMessage(message, new Message3("OK", onClick),
                new Message3("", onClick), new Message3("Không", new ReloadAction3(
                        this)));
        va.activeOverlay = va.dialogBox;
    }

    /**
     * Maps a game type to GameManager mode, room title, room index, table screen and packet
     * handler; types 5 and 1 also set RoomUpdater2.boardGame. For example, type 10 gives mode 2,
     * index 4, CardTableScreen and XiDachPacketHandler. For a known type it requests rooms, clears
     * the room screen and shows a wait; other types change only GameMidlet2.gameMode.
     */
    public final void onGameTypeChanged(byte type) {
        boolean gameKnown = false;
        GameMidlet2.gameMode = type;
        switch (type) {
            case 0x03:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG TIẾN LÊN";
                uz.getInstance().gameIndex = 0;
                currentTable = BoardModel.instance;
                CommandDispatcher.getInstance().gameHandler = vm.instance;
                gameKnown = true;
                break;
            case 0x07:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG PHỎM";
                uz.getInstance().gameIndex = 1;
                currentTable = PhomTableScreen.instance;
                CommandDispatcher.getInstance().gameHandler = PhomPacketHandler2.instance;
                gameKnown = true;
                break;
            case 10:
                GameManager.getInstance().mode = 2;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG XÌ DÁCH";
                uz.getInstance().gameIndex = 4;
                currentTable = CardTableScreen.instance;
                CommandDispatcher.getInstance().gameHandler = XiDachPacketHandler.instance;
                gameKnown = true;
                break;
            case 0x09:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG CÀO";
                uz.getInstance().gameIndex = 5;
                currentTable = CaoTableScreen.instance;
                CommandDispatcher.getInstance().gameHandler = CaoResponseHandler.instance;
                gameKnown = true;
                break;
            case 0x05:
                GameManager.getInstance().mode = 0;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG CỜ TƯỚNG";
                uz.getInstance().gameIndex = 3;
                currentTable = GameTableScreen.instance;
                RoomUpdater2.boardGame = MatchScreen.instance;
                CommandDispatcher.getInstance().gameHandler = GameMessageHandler3.instance;
                gameKnown = true;
                break;
            case 0x01:
                GameManager.getInstance().mode = 0;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG CARÔ";
                uz.getInstance().gameIndex = 2;
                currentTable = ResultScreen2.current;
                RoomUpdater2.boardGame = GomokuScreen.instance;
                CommandDispatcher.getInstance().gameHandler = GameMessageHandler3.instance;
                gameKnown = true;
                break;
            case 0x02:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG BINH";
                uz.getInstance().gameIndex = 6;
                currentTable = TableScreen.instance;
                CommandDispatcher.getInstance().gameHandler = GamePacketHandler.instance;
                gameKnown = true;
                break;
            case 0x06:
                GameManager.getInstance().mode = 2;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG XÌ TỐ";
                uz.getInstance().gameIndex = 7;
                currentTable = GameTableScreen2.instance;
                CommandDispatcher.getInstance().gameHandler = GameMessageHandler4.instance;
                gameKnown = true;
                break;
        }
        if (gameKnown) {
            ServerSender.getInstance().requestRoomList();
            uz.getInstance().clear();
            va.showCancelMessage("Lấy danh sách phòng..");
        }
    }

    public static void onServerMessage(String text) {
        va.showMessageLocked(text, true);
    }

    /**
     * The session money is always updated, but the text is shown only when it is non-empty and no
     * overlay is open.
     */
    public static void onPlayerMessage(int money, String text) {
        GameMidlet2.session.setMoney(money);
        if (va.activeOverlay == null && !text.equals("")) {
            va.showMessage(text);
        }
    }

    /**
     * enterTable receives the players before the repaint and busy flags are reset. The owner is
     * then marked online and the user's money is taken from the list, and only then is the screen
     * shown, set not started and activated. GameMidlet2.session must be non-null.
     */
    public static void onGameEnter(byte roomId, byte tableId, int ownerId,
                                   int stake, Vector players) {
        va.closeDialog();
        Screen2.clearTransient();
        CalraRel.out.println(new StringBuffer("cur: ").append(currentTable).toString());
        currentTable.enterTable(roomId, tableId, ownerId, stake, players);
        currentTable.needsRepaint = true;
        currentTable.busy = false;
        for (int i = 0; i < players.size(); i++) {
            Player3 player = (Player3) players.elementAt(i);
            if (player.id == ownerId) {
                player.online = true;
            }
            if (player.id == GameMidlet2.session.id) {
                GameMidlet2.session.setMoney(player.money);
            }
        }
        currentTable.show();
        currentTable.setStarted(false);
        currentTable.activate();
    }

    /**
     * A joining player starts with online false; onGameEnter marks only the owner online.
     */
    public static void onPlayerJoin(int seat, Player3 player) {
        va.instance.closePopup();
        currentTable.needsRepaint = true;
        player.online = false;
        currentTable.seatPlayer(seat, player);
    }

    /**
     * Removes the leaving player and hands ownership to newOwner; if GameScreen.findPlayer still
     * returns that player, resultMark becomes 3.
     */
    public static void onOwnerLeft(int playerId, int newOwner) {
        va.instance.closePopup();
        currentTable.needsRepaint = true;
        currentTable.removePlayer(playerId);
        currentTable.setOwner(newOwner);
        Player3 p = GameScreen.findPlayer(playerId);
        if (p != null) {
            p.resultMark = 3;
        }
    }

    /**
     * When the leaving player is the user, dialogs close and the table's target is cleared before
     * GameScreen.removePlayer runs.
     */
    public static void onPlayerLeave(int playerId, boolean out) {
        va.instance.closePopup();
        if (playerId == GameMidlet2.session.id) {
            va.closeDialog();
            currentTable.target = null;
        }
        GameScreen.removePlayer(playerId, out);
    }

    /**
     * This callback and the three after it do nothing unless roomId and tableId match the current
     * table.
     */
    public static void onReadyToggled(byte roomId, byte tableId, int playerId) {
        va.instance.closePopup();
        if (GameScreen.isCurrentTable(roomId, tableId)) {
            currentTable.onReadyToggled(playerId);
        }
    }

    public static void onChatInRoom(byte roomId, byte tableId, String text, int playerId) {
        if (!GameScreen.isCurrentTable(roomId, tableId)) {
            return;
        }
        currentTable.showChat(playerId, text);
    }

    /**
     * The player is removed first. If that player is the user, a kick dialog is shown whose OK
     * runs RoomListAction2.
     */
    public final void onKickedFromRoom(byte roomId, byte tableId, int playerId) {
        if (!GameScreen.isCurrentTable(roomId, tableId)) {
            return;
        }
        currentTable.removePlayer(playerId);
        if (playerId == GameMidlet2.session.id) {
            va.dialogBox.setMessage("Bạn đã bị kick", null, new Message3("OK", new RoomListAction2(
                    this)), null);
            va.activeOverlay = va.dialogBox;
        }
    }

    public static void onTableUpdate(int roomId, int tableId, int stake, int seats) {
        if (!GameScreen.isCurrentTable(roomId, tableId)) {
            return;
        }
        currentTable.setStake(stake, seats);
    }

    /**
     * Zero deltas and other tables' events are dropped, as are this table's events unless the
     * table screen is current or the player is the user. The delta is added to the user's session
     * money and to each matching player; chat and score delta show only if one matched. Example:
     * -200 on a player with 1000 leaves 800.
     */
    public static void onMoneyChange(byte tableId, byte roomId, int playerId, int money, String text) {
        if (money == 0) {
            return;
        }
        if (!(GameScreen.isCurrentTable(roomId, tableId)
                && (va.currentScreen == currentTable || playerId == GameMidlet2.session.id))) {
            return;
        }
        String name = "";
        if (GameMidlet2.session.id == playerId) {
            GameMidlet2.session.setMoney(GameMidlet2.session.money + money);
        }
        for (int i = 0; i < GameScreen.players.size(); i++) {
            Player3 p = (Player3) GameScreen.players.elementAt(i);
            if (p.id == playerId) {
                p.setMoney(p.money + money);
                name = p.getName();
            }
        }
        if (!name.equals("")) {
            currentTable.showChat(playerId, text);
            GameScreen.board.showScoreDelta(playerId, money);
        }
    }

    /**
     * Queues the picture under the given kind; onAvatarPicture always uses kind 1.
     */
    public static void onPicture(byte kind, SpriteFrame frame, byte[] data) {
        PendingQueue.getInstance().store(kind, frame, data);
    }

    public static void onItemOffered(short id, byte type, String name,
                                      int price, String description) {
        DialogManager.getInstance();
        DialogManager.addItem(id, type, name, price, description);
    }

    public static void onGuildInfo(MatchInfo guild) {
        GuildScreen.getInstance();
        GuildScreen.setGuildInfo(guild);
        GuildScreen.getInstance().showOver(va.currentScreen);
        va.closeDialog();

    }

    /**
     * "Có" runs EnableToggleAction and "Không" runs DisableToggleAction, both with the guild and
     * owner ids; the blank middle button runs NoOpAction3.
     */
    public final void onGuildInvitation(String text, int guildId, int ownerId) {
        va.dialogBox.setMessage(text, new Message3("Có", new EnableToggleAction(this,
                guildId, ownerId)), new Message3("", new NoOpAction3(this)),
                new Message3("Không", new DisableToggleAction(this,
                        guildId, ownerId)));
        va.activeOverlay = va.dialogBox;
    }

    public static void onGuildList(Vector guilds) {
        va.friendList.setData(4, guilds, "", (byte) -1);
        va.friendList.showOver(va.currentScreen);
    }

    public static void onOwnItems(Vector items) {
        Chat.getInstance().setItems(items);
    }

    public static void onGuildLeft(String text) {
        GameMidlet2.session.levelInfo.level = -1;
        GameMidlet2.session.guildEmblem.frameIndex = 0; // 80: the guild is left
        va.showMessage(text);
    }

    /**
     * Dialogs always close, but the waiting room is shown only once a table screen has been
     * chosen.
     */
    public static void onWaitingRoom(Vector players) {
        va.closeDialog();
        if (currentTable != null) {
            GameScreen.showWaitingRoom(players);
        }
    }

    /**
     * An invitation that arrives while any overlay is open is dropped, not queued.
     */
    public final void onTableInvitation(String text, byte roomId, byte tableId) {
        if (va.activeOverlay != null) {
            return;
        }
        va.showConfirm(text, new SendCommandAction(this, roomId, tableId));
    }

    public static void onProfile(uy profile, String status) {
        Chat.getInstance().setProfile(profile, status);
    }

    public static void onScoreUpdate(int money, int gold) {
        GameMidlet2.session.setMoney(money);
        GameMidlet2.session.gold = gold;
    }

    /**
     * Kind 0 is saved by the login screen and kind 1 goes to the chat notice. Any other kind opens
     * the scrollable page with an upper-cased title over the current screen and then closes the
     * dialog.
     */
    public static void onPage(int kind, String title, String subtitle, String text) {
        if (kind == 0) {
            va.loginScreen.saveFaq(text, title, subtitle);
        } else if (kind == 1) {
            Chat.getInstance().showNotice(text, title, subtitle);
        } else {
            ScrollableListScreen.getInstance().open(text, FontRenderer.toUpperCase(title), subtitle);
            ScrollableListScreen.getInstance().showOver(va.currentScreen);
            va.closeDialog();
        }
    }

    /**
     * Repeats the static initializer: the same classLoaded call and a new instance.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("op");
        new GameActions();
    }

    /**
     * After this reset, the next connect failure runs the address lookup again, and table
     * callbacks need onGameTypeChanged or resetToLobby to set a table.
     */
    public static void staticSuperCleaningRoutine() {
        addressLookedUp = false;
        currentTable = null;
    }

}
