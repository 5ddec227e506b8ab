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
        new GameActions();
    }

    public static String loadToken() {
        byte[] token = GameActions.readRecord("TLIP");
        return ((token == null) ? null : new String(token));
    }

    private static byte[] readRecord(String name) {
        try {
            RecordStore store = CalraRel.openRecordStore(new StringBuffer("vt").append(name).toString(), false,
                    "op");
            try {
                byte[] record = store.getRecord(1);
                return record;
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveToken(String token) {
        byte[] cata = token.getBytes();
        String key = "TLIP";
        try {
            RecordStore store = CalraRel.openRecordStore(new StringBuffer("vt").append(key).toString(),
                    true, "op");
            try {
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, cata, 0, cata.length);
                } else {
                    store.addRecord(cata, 0, cata.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }

    }

    private static boolean connected = false;

    private static int parsePort(String text) {
        try {
            int port = Integer.parseInt(text);
            return (port > 0 && port <= 65535) ? port : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public final void connect() {
        CalraRel.out.println("connect fail");
        if (!connected) {
            HttpConnection connection = null;
            InputStream inputStream = null;
            try {
                CalraRel.out.println("doi dia chi");
                va.dialogBox.lines = null;
                va.dialogBox.lines = new String[] { "Đổi địa chỉ" };
                connection = (HttpConnection) Connector.open(GameMidlet2.loginToken);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "//text plain");
                connection.setRequestProperty("Connection", "close");
                if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                    String response = "";
                    inputStream = ((InputConnection) connection).openInputStream();
                    int length = (int) ((ContentConnection) connection).getLength();
                    if (length != 0) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[512];
                        int total = 0;
                        while (length < 0 || total < length) {
                            int n = inputStream.read(chunk, 0, length < 0 ? chunk.length : Math.min(chunk.length, length - total));
                            if (n < 0) {
                                break;
                            }
                            buffer.write(chunk, 0, n);
                            total += n;
                        }
                        response = new String(buffer.toByteArray());
                    }
                    // the response has the form host:port
                    int dau = response.indexOf(":");
                    int port = (dau > 0) ? parsePort(response.substring(dau + 1)) : -1;
                    if (port > 0) {
                        saveToken(response);
                        String host = response.substring(0, dau);
                        GameMidlet2.serverHost = host;
                        GameMidlet2.serverPort = port;
                        va.dialogBox.lines[0] = "Kết nối lại..";
                        NetworkClient.getInstance().disconnect();
                        NetworkClient.getInstance().connect(new StringBuffer("socket://").append(host)
                                .append(":").append(port).toString());
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // the address could not be had: the failure is told as when the new address fails
                connected = true;
                connect();
            } finally {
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

    public static void showMessage(String s) {
        va.showMessageLocked(s, true);
    }

    public static void resetToLobby() {
        GameMidlet2.session.setName(va.loginScreen.nameField.getText().trim());
        va.loginScreen.saveCredentials();
        va.unusedCounter++;
        PendingQueue.entries.removeAllElements();
        CommandDispatcher.getInstance().notifier = vm.instance;
        GameManager.getInstance().mode = 1;
        if (BoardModel.instance != null) {
            currentRoom = BoardModel.instance;
        }
        if (va.currentScreen == va.loginScreen) {
            va.menuHost.show();
        }
        va.closeDialog();
    }

    public static void updatePlayerList(Vector d) {
        va.closeDialog();
        uz.getInstance().setRooms(d);
        if (va.currentScreen != uz.getInstance()) {
            uz.getInstance().show();
        } else {
            uz.getInstance().onLeave();
        }
    }

    public static GameScreen currentRoom;

    public static void startGame(byte gameId, Vector players) {
        va.closeDialog();
        GameManager.getInstance().gameId = gameId;
        GameManager.getInstance().setPlayers(players);
        Screen2.clearTransient();
        GameManager.getInstance().start();
    }

    public static void onTableInvite(int page, Vector vector) {
        if (page != 0 && vector.size() == 0) {
            // request bảng xếp hạng
            ServerSender.getInstance().requestRichList(0);
        } else {
            va.closeDialog();
            va.friendList.clear();
            va.friendList.page = page;
            va.friendList.setData(0, vector, "", (byte) -1);
            va.friendList.showOver(va.currentScreen);
        }
    }

    public static void onTableInviteWithType(int page, Vector vector, byte type) {
        if (page != 0 && vector.size() == 0) {
            // request bảng xếp hạng
            ServerSender.getInstance().requestStrongList(0, type);
        } else {
            va.closeDialog();
            va.friendList.clear();
            va.friendList.page = page;
            va.friendList.setData(1, vector, "", type);
            va.friendList.showOver(va.currentScreen);
        }
    }

    public static void onSearchTables(Vector vector, String s, int page) {
        if (page != 0 && vector.size() == 0) {
            va.friendList.requestSearchPage(0);
        } else {
            va.closeDialog();
            va.friendList.clear();
            va.friendList.page = page;
            va.friendList.setData(3, vector, s, (byte) -1);
            va.friendList.showOver(va.currentScreen);
        }
    }

    public static void onGameIdCheck(String gameId, boolean key, String first, String second) {
        if (key == false) {
            va.showMessage("Game ID này đã bị người khác sử dụng. Xin chọn Game ID khác.");
        } else {
            va.loginScreen.sendSms(gameId, first, second);
        }
    }

    public static void onRoomFull(Vector players) {
        va.closeDialog();
        va.friendList.setData(2, players, "", (byte) -1);
        va.friendList.showOver(va.currentScreen);
    }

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

    public static void onRemoveFriendResult(byte resultCode) {
        if (resultCode == 0) {
            va.showMessage("Xóa bạn thành công.");
            ServerSender.getInstance().requestFriendList();
        } else {
            va.showMessage("Không thể xóa người này.");
        }
    }

    public static void onRoomJoin(LevelInfo info) {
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
        if (GameMidlet2.session == null || GameMidlet2.session.id != info.level) {
            ChatScreen.getInstance().addMessage(info.level, info.label, info.progress);
        }
        if (va.currentScreen == va.menuHost || va.currentScreen == va.loginScreen) {
            va.closeDialog();
            va.menuHost.show();
        }

    }

    public static void sendPacket(SpriteFrame frame, byte[] packet) {
        PendingQueue.getInstance().store((byte) 1, frame, packet);
    }

    public static void onBuyItems(Vector itemIds) {
        DialogManager.getInstance().setItems(itemIds, 2);
    }

    public static void onSellItems(Vector itemIds) {
        DialogManager.getInstance().setItems(itemIds, 1);
    }

    public static void onAvatarBought(short avatarId, int result) {
        if (result == 0) {
            va.showMessage("Mua avatar không thành công.");
        } else {
            va.showMessage("Đã mua thành công Avatar");
            GameMidlet2.session.avatar.frameIndex = avatarId;
            GameMidlet2.session.avatar.image = null;
            ItemInfo item = DialogManager.findItem(avatarId, DialogManager.itemGroups[2]);
            if (result == 1) {
                GameMidlet2.session.setGold(GameMidlet2.session.gold - item.price);
            } else if (result == 2) {
                GameMidlet2.session.rank = GameMidlet2.session.rank
                        - item.quantity;
            }
        }
    }

    public static void onRoomListUpdate(Vector vector) {
        DialogManager.getInstance().setItems(vector, 0);
        DialogManager.getInstance().show();
        va.closeDialog();
    }

    public static void onSystemMessage(String s) {
        va.auxScreen.setText(s);
        ChatScreen.getInstance().inboxTab.appendNamed("Hệ thống", s);
        va.auxScreen.start();
    }

    public static void onAlert(String s) {
        va.showMessage(s);
    }

    public final void onAddFriendRequest(String message, String sender, byte type) {
        if (GameMidlet2.session != null
                && GameMidlet2.session.name != null) {
            sender = FontRenderer.replaceToken(sender, "@username", GameMidlet2.session.name);
        }
        AcceptRequestAction onClick = new AcceptRequestAction(
                this, type, sender);
        va.dialogBox.setMessage(message, new Message3("OK", onClick),
                new Message3("", onClick), new Message3("Không", new ReloadAction3(
                        this)));
        va.activeOverlay = va.dialogBox;
    }

    public final void onGameTypeChanged(byte type) {
        boolean b1 = false;
        GameMidlet2.retryLimit = type;
        switch (type) {
            case 0x03:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG TIẾN LÊN";
                uz.getInstance().gameIndex = 0;
                currentRoom = BoardModel.instance;
                CommandDispatcher.getInstance().notifier = vm.instance;
                b1 = true;
                break;
            case 0x07:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG PHỎM";
                uz.getInstance().gameIndex = 1;
                currentRoom = PhomTableScreen.instance;
                CommandDispatcher.getInstance().notifier = PhomPacketHandler2.instance;
                b1 = true;
                break;
            case 10:
                GameManager.getInstance().mode = 2;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG XÌ DÁCH";
                uz.getInstance().gameIndex = 4;
                currentRoom = CardTableScreen.instance;
                CommandDispatcher.getInstance().notifier = XiDachPacketHandler.instance;
                b1 = true;
                break;
            case 0x09:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG CÀO";
                uz.getInstance().gameIndex = 5;
                currentRoom = CaoTableScreen.instance;
                CommandDispatcher.getInstance().notifier = CaoResponseHandler.instance;
                b1 = true;
                break;
            case 0x05:
                GameManager.getInstance().mode = 0;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG CỜ TƯỚNG";
                uz.getInstance().gameIndex = 3;
                currentRoom = GameTableScreen.instance;
                RoomUpdater2.boardGame = MatchScreen.instance;
                CommandDispatcher.getInstance().notifier = GameMessageHandler3.instance;
                b1 = true;
                break;
            case 0x01:
                GameManager.getInstance().mode = 0;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG CARÔ";
                uz.getInstance().gameIndex = 2;
                currentRoom = ResultScreen2.current;
                RoomUpdater2.boardGame = GomokuScreen.instance;
                CommandDispatcher.getInstance().notifier = GameMessageHandler3.instance;
                b1 = true;
                break;
            case 0x02:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG BINH";
                uz.getInstance().gameIndex = 6;
                currentRoom = TableScreen.instance;
                CommandDispatcher.getInstance().notifier = GamePacketHandler.instance;
                b1 = true;
                break;
            case 0x06:
                GameManager.getInstance().mode = 2;
                GameManager.getInstance();
                uz.getInstance().title = "PHÒNG XÌ TỐ";
                uz.getInstance().gameIndex = 7;
                currentRoom = GameTableScreen2.instance;
                CommandDispatcher.getInstance().notifier = GameMessageHandler4.instance;
                b1 = true;
                break;
        }
        if (b1) {
            ServerSender.getInstance().requestRoomList();
            uz.getInstance().clear();
            va.showCancelMessage("Lấy danh sách phòng..");
        }
    }

    public static void onServerMessage(String s) {
        va.showMessageLocked(s, true);
    }

    public static void onPlayerMessage(int xu, String s) {
        GameMidlet2.session.setGold(xu);
        if (va.activeOverlay == null && !s.equals("")) {
            va.showMessage(s);
        }
    }

    public static void onGameEnter(byte b0, byte b1, int level,
                                   int gold, Vector players) {
        va.closeDialog();
        Screen2.clearTransient();
        CalraRel.out.println(new StringBuffer("cur: ").append(currentRoom).toString());
        currentRoom.enterTable(b0, b1, level, gold, players);
        currentRoom.needsRepaint = true;
        currentRoom.busy = false;
        for (int i = 0; i < players.size(); i++) {
            Player3 player = (Player3) players.elementAt(i);
            if (player.id == level) {
                player.online = true;
            }
            if (player.id == GameMidlet2.session.id) {
                GameMidlet2.session.setGold(player.gold);
            }
        }
        currentRoom.show();
        currentRoom.setStarted(false);
        currentRoom.activate();
    }

    public static void onPlayerJoin(int sttChu, Player3 player) {
        va.instance.closePopup();
        currentRoom.needsRepaint = true;
        player.online = false;
        currentRoom.seatPlayer(sttChu, player);
    }

    public static void onPlayerReady(int level, int index) {
        va.instance.closePopup();
        currentRoom.needsRepaint = true;
        currentRoom.removePlayer(level);
        currentRoom.setIndex(index);
        Player3 p = GameScreen.findPlayer(level);
        if (p != null) {
            p.resultMark = 3;
        }
    }

    public static void onPlayerLeave(int level, boolean out) {
        va.instance.closePopup();
        if (level == GameMidlet2.session.id) {
            va.closeDialog();
            currentRoom.target = null;
        }
        GameScreen.removePlayer(level, out);
    }

    public static void onPlayerKick(byte gameType, byte tableId, int level) {
        va.instance.closePopup();
        if (GameScreen.isCurrentTable(gameType, tableId)) {
            currentRoom.kickPlayer(level);
        }
    }

    public static void onChatInRoom(byte gameType, byte b1, String s, int level) {
        if (!GameScreen.isCurrentTable(gameType, b1)) {
            return;
        }
        currentRoom.showChat(level, s);
    }

    public final void onKickedFromRoom(byte gameType, byte b1, int level) {
        if (!GameScreen.isCurrentTable(gameType, b1)) {
            return;
        }
        currentRoom.removePlayer(level);
        if (level == GameMidlet2.session.id) {
            va.dialogBox.setMessage("Bạn đã bị kick", null, new Message3("OK", new RoomListAction2(
                    this)), null);
            va.activeOverlay = va.dialogBox;
        }
    }

    public static void onTableUpdate(int level, int tableId, int index, int muc) {
        if (!GameScreen.isCurrentTable(level, tableId)) {
            return;
        }
        currentRoom.setBet(index, muc);
    }

    public static void onMoneyChange(byte gameType, byte b1, int level, int money, String s) {
        if (money == 0) {
            return;
        }
        if (!(GameScreen.isCurrentTable(b1, gameType)
                && (va.currentScreen == currentRoom || level == GameMidlet2.session.id))) {
            return;
        }
        String s2 = "";
        if (GameMidlet2.session.id == level) {
            GameMidlet2.session.setGold(GameMidlet2.session.gold + money);
        }
        for (int i = 0; i < GameScreen.players.size(); i++) {
            Player3 p = (Player3) GameScreen.players.elementAt(i);
            if (p.id == level) {
                p.setGold(p.gold + money);
                s2 = p.getName();
            }
        }
        if (!s2.equals("")) {
            currentRoom.showChat(level, s);
            GameScreen.board.showScoreDelta(level, money);
        }
    }

    public static void sendPacketTyped(byte type, SpriteFrame frame, byte[] packet) {
        PendingQueue.getInstance().store(type, frame, packet);
    }

    public static void sendAvatarData(short avatarId, byte pType, String pModelName,
                                      int pDirection, String pName) {
        DialogManager.getInstance();
        DialogManager.addItem(avatarId, pType, pModelName, pDirection, pName);
    }

    public static void onGameResult(MatchInfo info) {
        GuildScreen.getInstance();
        GuildScreen.setGuildInfo(info);
        GuildScreen.getInstance().setParent(va.currentScreen);
        va.closeDialog();

    }

    public final void onConfirmAction(String s, int b0, int b1) {
        va.dialogBox.setMessage(s, new Message3("Có", new EnableToggleAction(this,
                b0, b1)), new Message3("", new NoOpAction3(this)),
                new Message3("Không", new DisableToggleAction(this,
                        b0, b1)));
        va.activeOverlay = va.dialogBox;
    }

    public static void onTableList(Vector s) {
        va.friendList.setData(4, s, "", (byte) -1);
        va.friendList.showOver(va.currentScreen);
    }

    public static void onChatList(Vector vector) {
        Chat.getInstance().setEntries(vector);
    }

    public static void readRecordAlert(String s) {
        GameMidlet2.session.levelInfo.primary = -1;
        GameMidlet2.session.guildEmblem.frameIndex = 0; // 80: the guild is left
        va.showMessage(s);
    }

    public static void onRankList(Vector v) {
        va.closeDialog();
        if (currentRoom != null) {
            GameScreen.applyResults(v);
        }
    }

    public final void onNotifyAction(String s, byte b0, byte b1) {
        if (va.activeOverlay != null) {
            return;
        }
        va.showConfirm(s, new SendCommandAction(this, b0, b1));
    }

    public static void onPrivateMessage(uy info, String content) {
        Chat.getInstance().addPrivateMessage(info, content);
    }

    public static void onScoreUpdate(int gold, int rank) {
        GameMidlet2.session.setGold(gold);
        GameMidlet2.session.rank = rank;
    }

    public static void onChatRoute(int b0, String sender, String sender2, String text) {
        if (b0 == 0) {
            va.loginScreen.saveFaq(text, sender, sender2);
        } else if (b0 == 1) {
            Chat.getInstance().showText(text, sender, sender2);
        } else {
            ScrollableListScreen.getInstance().open(text, FontRenderer.format(sender), sender2);
            ScrollableListScreen.getInstance().showOver(va.currentScreen);
            va.closeDialog();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("op");
        new GameActions();
    }

    public static void staticSuperCleaningRoutine() {
        connected = false;
        currentRoom = null;
    }

}
