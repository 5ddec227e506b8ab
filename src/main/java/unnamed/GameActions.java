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
            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            return record;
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
            if (store.getNumRecords() > 0) {
                store.setRecord(1, cata, 0, cata.length);
            } else {
                store.addRecord(cata, 0, cata.length);
            }
            store.closeRecordStore();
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
            try {
                CalraRel.out.println("doi dia chi");
                MainCanvas.dialogBox.lines = null;
                MainCanvas.dialogBox.lines = new String[] { "Đổi địa chỉ" };
                HttpConnection connection = (HttpConnection) Connector.open(GameMidlet2.loginToken);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "//text plain");
                connection.setRequestProperty("Connection", "close");
                if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                    String response = "";
                    InputStream inputStream = ((InputConnection) connection).openInputStream();
                    int length = (int) ((ContentConnection) connection).getLength();
                    if (length > 0) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[512];
                        int total = 0;
                        while (total < length) {
                            int n = inputStream.read(chunk, 0, Math.min(chunk.length, length - total));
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
                        MainCanvas.dialogBox.lines[0] = "Kết nối lại..";
                        NetworkClient.getInstance().disconnect();
                        NetworkClient.getInstance().connect(new StringBuffer("socket://").append(host)
                                .append(":").append(port).toString());
                        connected = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (MainCanvas.loginScreen.helpEnabled) {
                MainCanvas.showChoice(
                        "Kết nối thất bại. Bạn muốn xem những câu hỏi thường gặp không ?",
                        new ShowHelpAction(this), new SkipHelpAction(this));
            } else {
                MainCanvas.showMessage("Xin hãy thoát game và đăng nhập lại sau.");
            }
        }
    }

    public static void onConnectOk() {
        CalraRel.out.println("connect ok");
    }

    public final void onDisconnect() {
        CalraRel.out.println("disconnect");
        if (MainCanvas.currentScreen != MainCanvas.loginScreen) {
            MainCanvas.showInfo("Kết nối thất bại. Xin kiểm tra đường truyền.", new DisconnectOkAction(this));
        } else {
            MainCanvas.closeDialog();
        }
        MainCanvas.menu.visible = false;
        Chat.getInstance().activeTarget = null;
    }

    public static void showMessage(String s) {
        MainCanvas.showMessageLocked(s, true);
    }

    public static void resetToLobby() {
        GameMidlet2.session.setName(MainCanvas.loginScreen.nameField.getText());
        MainCanvas.loginScreen.reset();
        MainCanvas.unusedCounter++;
        ImageCache.entries.removeAllElements();
        PacketListener.getInstance().notifier = TienLenPacketHandler.instance;
        GameManager.getInstance().mode = 1;
        if (BoardModel.instance != null) {
            currentRoom = BoardModel.instance;
        }
        if (MainCanvas.currentScreen == MainCanvas.loginScreen) {
            MainCanvas.lobbyScreen.show();
        }
        MainCanvas.closeDialog();
    }

    public static void updatePlayerList(Vector d) {
        MainCanvas.closeDialog();
        RoomListScreen2.getInstance().setRooms(d);
        if (MainCanvas.currentScreen != RoomListScreen2.getInstance()) {
            RoomListScreen2.getInstance().show();
        } else {
            RoomListScreen2.getInstance().onLeave();
        }
    }

    public static GameProtocol currentRoom;

    public static void startGame(byte gameId, Vector players) {
        MainCanvas.closeDialog();
        GameManager.getInstance().gameId = gameId;
        GameManager.getInstance().setPlayers(players);
        Screen2.clearTransient();
        GameManager.getInstance().start();
    }

    public static void onTableInvite(int page, Vector vector) {
        if (page != 0 && vector.size() == 0) {
            // request bảng xếp hạng
            GameEngine.getInstance().requestRichList(0);
        } else {
            MainCanvas.closeDialog();
            MainCanvas.playerListScreen.clear();
            MainCanvas.playerListScreen.page = page;
            MainCanvas.playerListScreen.setData(0, vector, "", (byte) -1);
            MainCanvas.playerListScreen.showOver(MainCanvas.currentScreen);
        }
    }

    public static void onTableInviteWithType(int page, Vector vector, byte type) {
        if (page != 0 && vector.size() == 0) {
            // request bảng xếp hạng
            GameEngine.getInstance().sendStrongList(0, type);
        } else {
            MainCanvas.closeDialog();
            MainCanvas.playerListScreen.clear();
            MainCanvas.playerListScreen.page = page;
            MainCanvas.playerListScreen.setData(1, vector, "", type);
            MainCanvas.playerListScreen.showOver(MainCanvas.currentScreen);
        }
    }

    public static void onSearchTables(Vector vector, String s, int page) {
        if (page != 0 && vector.size() == 0) {
            MainCanvas.playerListScreen.requestSearchPage(0);
        } else {
            MainCanvas.closeDialog();
            MainCanvas.playerListScreen.clear();
            MainCanvas.playerListScreen.page = page;
            MainCanvas.playerListScreen.setData(3, vector, s, (byte) -1);
            MainCanvas.playerListScreen.showOver(MainCanvas.currentScreen);
        }
    }

    public static void onGameIdCheck(String gameId, boolean key, String first, String second) {
        if (key == false) {
            MainCanvas.showMessage("Game ID này đã bị người khác sử dụng. Xin chọn Game ID khác.");
        } else {
            MainCanvas.loginScreen.onGameIdAccepted(gameId, first, second);
        }
    }

    public static void onRoomFull(Vector players) {
        MainCanvas.closeDialog();
        MainCanvas.playerListScreen.setData(2, players, "", (byte) -1);
        MainCanvas.playerListScreen.showOver(MainCanvas.currentScreen);
    }

    public static void onFindFriend(Vector players) {
        if (players.size() > 0) {
            for (int i = 0; i < players.size(); i++) {
                Player3 player = (Player3) players.elementAt(i);
                if (player.getName().equals(MainCanvas.inputDialog.scroller.getText())) {
                    MainCanvas.showCancelMessage(new StringBuffer("Đang thêm ").append(player.getName())
                            .toString());
                    GameEngine.getInstance().sendIntCommand32(player.level);
                    return;
                }
            }
        }
        MainCanvas.showMessage("Không tìm thấy nick bạn vừa nhập");
    }

    public static void onAddFriendResult(byte result) {
        if (result == 0) {
            MainCanvas.showMessage("Đã thêm bạn");
            if (MainCanvas.currentScreen == MainCanvas.playerListScreen && MainCanvas.playerListScreen.listType == 2) {
                GameEngine.getInstance().requestCancel();
            }
        } else if (result == 2) {
            MainCanvas.showMessage("Bạn đã có quá nhiều bạn.");
        } else {
            MainCanvas.showMessage("Không thể thêm vì đã có sẵn.");
        }
    }

    public static void onRemoveFriendResult(byte resultCode) {
        if (resultCode == 0) {
            MainCanvas.showMessage("Xóa bạn thành công.");
            GameEngine.getInstance().requestCancel();
        } else {
            MainCanvas.showMessage("Không thể xóa người này.");
        }
    }

    public static void onRoomJoin(LevelInfo info) {
        if (MainCanvas.currentScreen != ChatScreen.getInstance()) {
            MainCanvas.messageAlert.unreadCount++;
            boolean hasAlert = false;
            for (int j = 0; j < MainCanvas.effects.size(); j++) {
                Screen2 screen = (Screen2) MainCanvas.effects.elementAt(j);
                if (screen instanceof MessageAlert) {
                    hasAlert = true;
                    break;
                }
            }
            if (!hasAlert) {
                MainCanvas.messageAlert.show();
            }
        }
        if (GameMidlet2.session == null || GameMidlet2.session.level != info.level) {
            ChatScreen.getInstance().addMessage(info.level, info.label, info.progress);
        }
        if (MainCanvas.currentScreen == MainCanvas.lobbyScreen || MainCanvas.currentScreen == MainCanvas.loginScreen) {
            MainCanvas.closeDialog();
            MainCanvas.lobbyScreen.open();
        }

    }

    public static void sendPacket(SpriteFrame frame, byte[] packet) {
        ImageCache.getInstance().store((byte) 1, frame, packet);
    }

    public static void onBuyItems(Vector itemIds) {
        GameMode.getInstance().setItems(itemIds, 2);
    }

    public static void onSellItems(Vector itemIds) {
        GameMode.getInstance().setItems(itemIds, 1);
    }

    public static void onAvatarBought(short avatarId, int result) {
        if (result == 0) {
            MainCanvas.showMessage("Mua avatar không thành công.");
        } else {
            MainCanvas.showMessage("Đã mua thành công Avatar");
            GameMidlet2.session.avatar.id = avatarId;
            GameMidlet2.session.avatar.image = null;
            ItemHolder item = GameMode.findItem(avatarId, GameMode.itemGroups[2]);
            if (result == 1) {
                GameMidlet2.session.setGold(GameMidlet2.session.gold - item.goldCost);
            } else if (result == 2) {
                GameMidlet2.session.rank = GameMidlet2.session.rank
                        - item.rankCost;
            }
        }
    }

    public static void onRoomListUpdate(Vector vector) {
        GameMode.getInstance().setItems(vector, 0);
        GameMode.getInstance().show();
        MainCanvas.closeDialog();
    }

    public static void onSystemMessage(String s) {
        MainCanvas.systemTicker.setText(s);
        ChatScreen.getInstance().inboxTab.append("Hệ thống", s);
        MainCanvas.systemTicker.start();
    }

    public static void onAlert(String s) {
        MainCanvas.showMessage(s);
    }

    public final void onAddFriendRequest(String message, String sender, byte type) {
        if (GameMidlet2.session != null
                && GameMidlet2.session.name != null) {
            TextRenderer.replace(sender, "@username", GameMidlet2.session.name);
        }
        AcceptRequestAction onClick = new AcceptRequestAction(
                this, type, sender);
        MainCanvas.dialogBox.setMessage(message, new Command2("OK", onClick),
                new Command2("", onClick), new Command2("Không", new RejectRequestAction(
                        this)));
        MainCanvas.activeOverlay = MainCanvas.dialogBox;
    }

    public final void onGameTypeChanged(byte type) {
        boolean b1 = false;
        GameMidlet2.retryLimit = type;
        switch (type) {
            case 0x03:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG TIẾN LÊN";
                RoomListScreen2.getInstance().roomIndex = 0;
                currentRoom = BoardModel.instance;
                PacketListener.getInstance().notifier = TienLenPacketHandler.instance;
                b1 = true;
                break;
            case 0x07:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG PHỎM";
                RoomListScreen2.getInstance().roomIndex = 1;
                currentRoom = PhomTableScreen.instance;
                PacketListener.getInstance().notifier = PhomPacketHandler2.instance;
                b1 = true;
                break;
            case 10:
                GameManager.getInstance().mode = 2;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG XÌ DÁCH";
                RoomListScreen2.getInstance().roomIndex = 4;
                currentRoom = CardTableScreen.instance;
                PacketListener.getInstance().notifier = XiDachPacketHandler.instance;
                b1 = true;
                break;
            case 0x09:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG CÀO";
                RoomListScreen2.getInstance().roomIndex = 5;
                currentRoom = CaoTableScreen.instance;
                PacketListener.getInstance().notifier = CaoResponseHandler.instance;
                b1 = true;
                break;
            case 0x05:
                GameManager.getInstance().mode = 0;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG CỜ TƯỚNG";
                RoomListScreen2.getInstance().roomIndex = 3;
                currentRoom = ChessTableScreen.instance;
                RoomUpdater2.roomList = MatchScreen.instance;
                PacketListener.getInstance().notifier = GameMessageHandler3.instance;
                b1 = true;
                break;
            case 0x01:
                GameManager.getInstance().mode = 0;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG CARÔ";
                RoomListScreen2.getInstance().roomIndex = 2;
                currentRoom = ResultScreen2.current;
                RoomUpdater2.roomList = GomokuScreen.instance;
                PacketListener.getInstance().notifier = GameMessageHandler3.instance;
                b1 = true;
                break;
            case 0x02:
                GameManager.getInstance().mode = 1;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG BINH";
                RoomListScreen2.getInstance().roomIndex = 6;
                currentRoom = TableScreen.instance;
                PacketListener.getInstance().notifier = GamePacketHandler.instance;
                b1 = true;
                break;
            case 0x06:
                GameManager.getInstance().mode = 2;
                GameManager.getInstance();
                RoomListScreen2.getInstance().title = "PHÒNG XÌ TỐ";
                RoomListScreen2.getInstance().roomIndex = 7;
                currentRoom = GameTableScreen2.instance;
                PacketListener.getInstance().notifier = GameMessageHandler4.instance;
                b1 = true;
                break;
        }
        if (b1) {
            GameEngine.getInstance().requestPlayerList();
            RoomListScreen2.getInstance().clear();
            MainCanvas.showCancelMessage("Lấy danh sách phòng..");
        }
    }

    public static void onServerMessage(String s) {
        MainCanvas.showMessageLocked(s, true);
    }

    public static void onPlayerMessage(int xu, String s) {
        GameMidlet2.session.setGold(xu);
        if (MainCanvas.activeOverlay == null && !s.equals("")) {
            MainCanvas.showMessage(s);
        }
    }

    public static void onGameEnter(byte b0, byte b1, int level,
                                   int gold, Vector players) {
        MainCanvas.closeDialog();
        Screen2.clearTransient();
        CalraRel.out.println(new StringBuffer("cur: ").append(currentRoom).toString());
        currentRoom.enterTable(b0, b1, level, gold, players);
        currentRoom.needsRepaint = true;
        currentRoom.busy = false;
        for (int i = 0; i < players.size(); i++) {
            Player3 player = (Player3) players.elementAt(i);
            if (player.level == level) {
                player.online = true;
            }
            if (player.level == GameMidlet2.session.level) {
                GameMidlet2.session.setGold(player.gold);
            }
        }
        currentRoom.show();
        currentRoom.setStarted(false);
        currentRoom.activate();
    }

    public static void onPlayerJoin(int sttChu, Player3 player) {
        MainCanvas.instance.invalidate();
        currentRoom.needsRepaint = true;
        player.online = false;
        currentRoom.seatPlayer(sttChu, player);
    }

    public static void onPlayerReady(int level, int index) {
        MainCanvas.instance.invalidate();
        currentRoom.needsRepaint = true;
        currentRoom.updatePlayer(level);
        currentRoom.setIndex(index);
        Player3 p = GameProtocol.findPlayer(level);
        if (p != null) {
            p.gender = 3;
        }
    }

    public static void onPlayerLeave(int level, boolean out) {
        MainCanvas.instance.invalidate();
        if (level == GameMidlet2.session.level) {
            MainCanvas.closeDialog();
            currentRoom.target = null;
        }
        GameProtocol.removePlayer(level, out);
    }

    public static void onPlayerKick(byte gameType, byte tableId, int level) {
        MainCanvas.instance.invalidate();
        if (GameProtocol.isCurrentTable(gameType, tableId)) {
            currentRoom.kickPlayer(level);
        }
    }

    public static void onChatInRoom(byte gameType, byte b1, String s, int level) {
        if (!GameProtocol.isCurrentTable(gameType, b1)) {
            return;
        }
        currentRoom.showChat(level, s);
    }

    public final void onKickedFromRoom(byte gameType, byte b1, int level) {
        if (!GameProtocol.isCurrentTable(gameType, b1)) {
            return;
        }
        currentRoom.updatePlayer(level);
        if (level == GameMidlet2.session.level) {
            MainCanvas.dialogBox.setMessage("Bạn đã bị kick", null, new Command2("OK", new KickedOkAction(
                    this)), null);
            MainCanvas.activeOverlay = MainCanvas.dialogBox;
        }
    }

    public static void onTableUpdate(int level, int tableId, int index, int muc) {
        if (!GameProtocol.isCurrentTable(level, tableId)) {
            return;
        }
        currentRoom.setBet(index, muc);
    }

    public static void onMoneyChange(byte gameType, byte b1, int level, int money, String s) {
        if (money == 0) {
            return;
        }
        if (!(GameProtocol.isCurrentTable(b1, gameType)
                && (MainCanvas.currentScreen == currentRoom || level == GameMidlet2.session.level))) {
            return;
        }
        String s2 = "";
        if (GameMidlet2.session.level == level) {
            GameMidlet2.session.setGold(GameMidlet2.session.gold + money);
        }
        for (int i = 0; i < GameProtocol.players.size(); i++) {
            Player3 p = (Player3) GameProtocol.players.elementAt(i);
            if (p.level == level) {
                p.setGold(p.gold + money);
                s2 = p.getName();
            }
        }
        if (!s2.equals("")) {
            currentRoom.showChat(level, s);
            GameProtocol.moneyBoard.showChange(level, money);
        }
    }

    public static void sendPacketTyped(byte type, SpriteFrame frame, byte[] packet) {
        ImageCache.getInstance().store(type, frame, packet);
    }

    public static void sendAvatarData(short avatarId, byte pType, String pModelName,
                                      int pDirection, String pName) {
        GameMode.getInstance();
        GameMode.addItem(avatarId, pType, pModelName, pDirection, pName);
    }

    public static void onGameResult(MatchInfo info) {
        GuildScreen.getInstance();
        GuildScreen.setGuildInfo(info);
        GuildScreen.getInstance().setParent(MainCanvas.currentScreen);
        MainCanvas.closeDialog();

    }

    public final void onConfirmAction(String s, int b0, int b1) {
        MainCanvas.dialogBox.setMessage(s, new Command2("Có", new EnableToggleAction(this,
                b0, b1)), new Command2("", new NoOpAction3(this)),
                new Command2("Không", new DisableToggleAction(this,
                        b0, b1)));
        MainCanvas.activeOverlay = MainCanvas.dialogBox;
    }

    public static void onTableList(Vector s) {
        MainCanvas.playerListScreen.setData(4, s, "", (byte) -1);
        MainCanvas.playerListScreen.showOver(MainCanvas.currentScreen);
    }

    public static void onChatList(Vector vector) {
        Chat.getInstance().setEntries(vector);
    }

    public static void readRecordAlert(String s) {
        GameMidlet2.session.levelInfo.level = -1;
        MainCanvas.showMessage(s);
    }

    public static void onRankList(Vector v) {
        MainCanvas.closeDialog();
        if (currentRoom != null) {
            GameProtocol.applyResults(v);
        }
    }

    public final void onNotifyAction(String s, byte b0, byte b1) {
        if (MainCanvas.activeOverlay != null) {
            return;
        }
        MainCanvas.showConfirm(s, new SendCommandAction(this, b0, b1));
    }

    public static void onPrivateMessage(MessageInfo info, String content) {
        Chat.getInstance().addPrivateMessage(info, content);
    }

    public static void onScoreUpdate(int gold, int rank) {
        GameMidlet2.session.setGold(gold);
        GameMidlet2.session.rank = rank;
    }

    public static void onChatRoute(int b0, String sender, String sender2, String text) {
        if (b0 == 0) {
            MainCanvas.loginScreen.showText(text, sender, sender2);
        } else if (b0 == 1) {
            Chat.getInstance().showText(text, sender, sender2);
        } else {
            ScrollableListScreen.getInstance().open(text, TextRenderer.format(sender), sender2);
            ScrollableListScreen.getInstance().showOver(MainCanvas.currentScreen);
            MainCanvas.closeDialog();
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
