package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class CommandDispatcher {
    
    private static CommandDispatcher instance;
    public PacketListener notifier;
    public GameActions actions = new GameActions();

    static {
        CalraRel.classLoaded("qd");
    }

    public static CommandDispatcher getInstance() {
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    public final void handlePacket(Packet p) {
        try {
                CalraRel.out.println("Cmd " + p.command);
                switch (p.command) {
                    default: {
                        // commands not handled here go to the listener
                        notifier.handlePacket(p);

                        break;
                    }
                    case -2: {
                        String coin;
                        if (!(coin = p.stream().readUTF()).equals("")) {
                            Config.coinName = coin;
                        }
                        String gold;
                        if (!(gold = p.stream().readUTF()).equals("")) {
                            Config.goldName = gold;
                        }
                        if (p.stream().available() > 0) {
                            Config.extraText = p.stream().readUTF();
                        }
                        break;
                    }
                    case 3: {
                        GameMidlet2.session = new Player3();
                        GameMidlet2.session.id = p.stream().readInt();
                        GameMidlet2.session.setGold(p.stream().readInt());
                        GameMidlet2.session.avatar.frameIndex = p.stream().readShort();
                        GameMidlet2.session.levelInfo.primary = p.stream().readByte();
                        GameMidlet2.session.levelInfo.tertiary = p.stream().readByte();
                        GameMidlet2.session.updateStars();
                        GameMidlet2.session.guildEmblem.frameIndex = p.stream().readShort();
                        GameMidlet2.session.guildEmblem.version = p.stream().readByte();
                        GameMidlet2.session.vip = p.stream().readBoolean();
                        GameMidlet2.session.rank = p.stream().readInt();
                        GameActions.resetToLobby();
                        break;
                    }
                    case 4: {
                        GameActions.showMessage(p.stream().readUTF());
                        break;
                    }
                    case 5: {
                        LevelInfo ri;

                        ri = new LevelInfo();
                        ri.level = p.stream().readInt();
                        ri.label = p.stream().readUTF();
                        ri.progress = p.stream().readUTF();
                        GameActions.onRoomJoin(ri);
                        break;
                    }
                    case 6: {
                        Vector playerTables;
                        Slot v;
                        
                        playerTables = new Vector();
                        while (p.stream().available() > 0) {
                            v = new Slot();
                            v.index = p.stream().readByte();
                            v.fullness = p.stream().readByte();
                            p.stream().readByte();
                            v.level = p.stream().readByte();
                            playerTables.addElement(v);
                        }
                        GameActions.updatePlayerList(playerTables);
                        break;
                    }
                    case 8: {
                        final Vector<Object> players;
                        final byte readByte = p.stream().readByte();
                        final byte readByte2 = p.stream().readByte();
                        final int readInt = p.stream().readInt();
                        final int readInt2 = p.stream().readInt();
                        players = new Vector<Object>();
                        while (true) {

                            if (p.stream().available() <= 0) {
                                break;
                            }
                            final Player3 player = new Player3();
                            player.id = p.stream().readInt();
                            if (player.id == -1) {
                                // empty seat
                                player.setName("");
                            } else {
                                player.setName(p.stream().readUTF());
                                player.setGold(p.stream().readInt());
                                player.avatar.frameIndex = p.stream().readShort();
                                player.levelInfo.primary = p.stream().readByte();
                                player.levelInfo.tertiary = p.stream().readByte();
                                player.updateStars();
                                player.guildEmblem.frameIndex = p.stream().readShort();
                                player.guildEmblem.version = p.stream().readByte();
                                player.online = p.stream().readBoolean();
                                if (player.id == GameMidlet2.session.id) {
                                    GameMidlet2.session.levelInfo = player.levelInfo;
                                    GameMidlet2.session.setGold(player.gold);
                                }

                            }
                            players.addElement(player);

                        }
                        GameActions.onGameEnter(readByte, readByte2, readInt, readInt2, players);

                        break;
                    }
                    case 9: {
                        final byte readByte2 = p.stream().readByte();
                        final byte readByte3 = p.stream().readByte();
                        final int readInt = p.stream().readInt();
                        final String utf = p.stream().readUTF();
                        GameActions.onChatInRoom(readByte2, readByte3, utf, readInt);
                        break;
                    }
                    case 10: {
                        GameActions.onServerMessage(p.stream().readUTF());
                        break;
                    }
                    case 11: {
                        final byte readByte = p.stream().readByte();
                        final byte readByte2 = p.stream().readByte();
                        final int readInt = p.stream().readInt();
                        actions.onKickedFromRoom(readByte, readByte2, readInt);
                        break;
                    }
                    case 12: {
                        final Player3 player2 = new Player3();
                        final byte b = p.stream().readByte();
                        player2.id = p.stream().readInt();
                        player2.setName(p.stream().readUTF());
                        player2.setGold(p.stream().readInt());
                        player2.avatar.frameIndex = p.stream().readShort();
                        player2.levelInfo.primary = p.stream().readByte();
                        player2.levelInfo.tertiary = p.stream().readByte();
                        player2.updateStars();
                        player2.guildEmblem.frameIndex = p.stream().readShort();
                        player2.guildEmblem.version = p.stream().readByte();
                        player2.online = false;
                        player2.resultMark = -1;
                        GameActions.onPlayerJoin(b, player2);

                        break;
                    }
                    case 14: {
                        final int readInt3 = p.stream().readInt();
                        final int readInt4 = p.stream().readInt();
                        GameActions.onPlayerReady(readInt3, readInt4);
                        break;
                    }
                    case 16: {
                        final int readInt5 = p.stream().readInt();
                        final boolean readBoolean = p.stream().readBoolean();
                        GameActions.onPlayerLeave(readInt5, readBoolean);
                        break;
                    }
                    case 17: {
                        final int readInt6 = p.stream().readInt();
                        final String utf2 = p.stream().readUTF();
                        GameActions.onPlayerMessage(readInt6, utf2);
                        break;
                    }
                    case 19: {
                        byte readByte4 = p.stream().readByte();
                        final byte readByte5 = p.stream().readByte();
                        int readInt7 = p.stream().readInt();
                        GameActions.onPlayerKick(readByte4, readByte5, readInt7);
                        break;
                    }
                    case 29: {
                        final Vector<Player3> players2;
                        Player3 player3;
                        players2 = new Vector<Player3>();
                        while (true) {

                            if (p.stream().available() <= 0) {
                                break;
                            }

                            player3 = new Player3();
                            player3.id = p.stream().readInt();
                            player3.setName(p.stream().readUTF());
                            player3.setGold(p.stream().readInt());
                            player3.avatar.frameIndex = p.stream().readShort();
                            player3.online = p.stream().readByte() != 0;
                            player3.guildEmblem.frameIndex = p.stream().readShort();
                            player3.guildEmblem.version = p.stream().readByte();
                            player3.title = p.stream().readUTF();
                            players2.addElement(player3);

                        }
                        GameActions.onRoomFull(players2);
                        break;
                    }
                    case 30: {
                        byte b5;
                        byte b6;
                        Vector<Player3> playersWithType;
                        Player3 playerWithType;
                        b5 = p.stream().readByte();
                        b6 = p.stream().readByte();
                        playersWithType = new Vector<Player3>();

                        while (p.stream().available() > 0) {
                            playerWithType = new Player3();
                            playerWithType.id = p.stream().readInt();
                            playerWithType.setName(p.stream().readUTF());
                            playerWithType.setGold(p.stream().readInt());
                            playerWithType.avatar.frameIndex = p.stream().readShort();
                            playerWithType.levelInfo.primary = p.stream().readByte();
                            playerWithType.levelInfo.tertiary = p.stream().readByte();
                            playerWithType.updateStars();
                            playerWithType.guildEmblem.frameIndex = p.stream().readShort();
                            playerWithType.guildEmblem.version = p.stream().readByte();
                            playerWithType.online = p.stream().readByte() != 0;
                            playerWithType.title = p.stream().readUTF();
                            playersWithType.addElement(playerWithType);
                        }
                        GameActions.onTableInviteWithType(b5, playersWithType, b6);

                        break;
                    }
                    case 31: {

                        int participantsId;
                        Vector<Player3> participants;
                        Player3 s5;

                        participantsId = p.stream().readByte();
                        participants = new Vector<Player3>();


                        while (p.stream().available() > 0) {
                            s5 = new Player3();
                            s5.id = p.stream().readInt();
                            s5.setName(p.stream().readUTF());
                            s5.setGold(p.stream().readInt());
                            s5.avatar.frameIndex = p.stream().readShort();
                            s5.levelInfo.primary = p.stream().readByte();
                            s5.levelInfo.tertiary = p.stream().readByte();
                            s5.updateStars();
                            s5.guildEmblem.frameIndex = p.stream().readShort();
                            s5.guildEmblem.version = p.stream().readByte();
                            s5.online = p.stream().readByte() != 0;
                            s5.title = p.stream().readUTF();
                            participants.addElement(s5);
                        }
                        GameActions.onTableInvite(participantsId, participants);

                        break;
                    }

                    case 32: {
                        GameActions.onAddFriendResult(p.stream().readByte());

                        break;
                    }
                    case 33: {
                        GameActions.onRemoveFriendResult(p.stream().readByte());

                        break;
                    }
                    case 34: {
                            int i4;
                            Player3 playerInfo;
                            i4 = p.stream().readInt();

                            if (i4 != -1) {
                                String s11;
                                int i5;
                                StringBuffer stringBuffer;
                                s11 = p.stream().readUTF();
                                i5 = p.stream().readInt();
                                p.stream().readShort();
                                playerInfo = new Player3();
                                playerInfo.levelInfo.primary = p.stream().readByte();
                                playerInfo.levelInfo.tertiary = p.stream().readByte();
                                playerInfo.updateStars();
                                int wd = p.stream().readInt();
                                int wl = p.stream().readInt();
                                int wdraw = p.stream().readInt();
                                int exd = p.stream().readInt();
                                va.showMessage(new StringBuffer("Tên: ").append(s11).append(". Tiền: ").append(i5).append(Config.coinName).append(". Level: ").append(playerInfo.levelInfo.primary).append("+").append(playerInfo.levelInfo.tertiary)
                                        .append("%. Thắng: ").append(wd).append(". Thua: ").append(wl).append(". Hòa: ").append(wdraw).append(". Bỏ cuộc: ").append(exd).toString());
                            } else {
                                va.showMessage("Không thể xem thông tin");
                            }
                        break;
                    }
                    case 35: {
                        GameActions.onGameIdCheck(p.stream().readUTF(), p.stream().readBoolean(), p.stream().readUTF(), p.stream().readUTF());
                        break;
                    }
                    case 36: {
                        Vector<Player3> friends = new Vector<Player3>();
                        while (p.stream().available() > 0) {
                            final Player3 player4 = new Player3();
                            player4.id = p.stream().readInt();
                            player4.setName(p.stream().readUTF());
                            friends.addElement(player4);
                        }
                        GameActions.onFindFriend(friends);
                        break;
                    }
                    case 38: {
                        final SpriteFrame s13 = new SpriteFrame();
                        s13.frameIndex = p.stream().readShort();
                        final byte[] data = new byte[p.stream().readShort()];
                        p.stream().read(data);
                        GameActions.sendPacket(s13, data);
                        break;
                    }
                    case 39: {
                        ItemInfo batch;
                        Vector<ItemInfo> itemsBuy;
                        itemsBuy = new Vector<ItemInfo>();
                        while (p.stream().available() > 0) {
                            batch = new ItemInfo();
                            batch.icon.frameIndex = p.stream().readShort();
                            batch.icon.version = 1;
                            batch.name = p.stream().readUTF();
                            batch.setPrice(p.stream().readInt());
                            batch.setQuantity(p.stream().readInt());
                            itemsBuy.addElement(batch);
                        }

                        GameActions.onBuyItems(itemsBuy);
                        break;
                    }
                    case 40: {
                        uy info;
                        String probe;

                        info = new uy();
                        info.name = p.stream().readUTF();
                        info.gender = p.stream().readByte();
                        info.relationship = p.stream().readShort();
                        info.extra = p.stream().readUTF();
                        info.text = p.stream().readUTF();
                        info.timestamp = p.stream().readUTF();
                        probe = p.stream().readUTF();
                        if (probe.equals("")) {
                            probe = "Bạn đang nghĩ gì?";
                        }
                        GameActions.onPrivateMessage(info, probe);
                        break;
                    }
                    case 43: {

                        GameActions.onAvatarBought(p.stream().readShort(), p.stream().readByte());

                        break;
                    }
                    case 44: {

                        Vector list;
                        ux putInt1;
                        list = new Vector();

                        while (p.stream().available() > 0) {
                            putInt1 = new ux();
                            putInt1.name = FontRenderer.replaceToken(p.stream().readUTF(), "xu", Config.coinName);
                            putInt1.name = FontRenderer.replaceToken(putInt1.name, "Lượng", Config.goldName);
                            putInt1.smsPrefix = p.stream().readUTF();
                            putInt1.smsNumber = p.stream().readUTF();
                            list.addElement(putInt1);
                        }

                        GameActions.onRoomListUpdate(list);

                        break;
                    }
                    case 45: {
                        GameActions.onAlert(p.stream().readUTF());
                        break;
                    }
                    case 46: {

                        GameActions.onSystemMessage(p.stream().readUTF());
                        break;
                    }
                    case 47: {
                        p.stream().readUTF();
                        break;
                    }
                    case 48: {

                        String ub = p.stream().readUTF();
                        String rb = p.stream().readUTF();
                        byte kb = p.stream().readByte();

                        actions.onAddFriendRequest(ub, rb, kb);
                        break;
                    }
                    case 52: {
                        byte tableIdRecipient;
                        tableIdRecipient = p.stream().readByte();
                        GameActions.onMoneyChange(p.stream().readByte(), tableIdRecipient, p.stream().readInt(), p.stream().readInt(), p.stream().readUTF());
                        break;
                    }
                    case 55: {

                        byte count;
                        String[] names;
                        count = p.stream().readByte();
                        names = new String[count];
                        for (int j = 0; j < count; j++) {
                            names[j] = p.stream().readUTF();
                        }

                        uz.getInstance().roomLevelNames = names;
                        break;
                    }
                    case 61: {
                        actions.onGameTypeChanged(p.stream().readByte());
                        break;
                    }
                    case 71: {
                        Vector<RoomInfo> infos = new Vector<RoomInfo>();
                        final byte tableId = p.stream().readByte();
                        RoomInfo mud;
                        int score;

                        while (p.stream().available() > 0) {
                            mud = new RoomInfo();
                            mud.number = p.stream().readByte();
                            // low nibble: playerCount, high nibble: seatCount
                            int qb = p.stream().readUnsignedByte();
                            mud.playerCount = (byte) (qb % 16);
                            mud.seatCount = (byte) (qb / 16);
                            int st = p.stream().readUnsignedByte();
                            mud.hasPassword = (st & 1) != 0;
                            mud.playing = (st & 0x2) != 0;
                            score = p.stream().readInt();
                            mud.stake = score;
                            mud.stakeText = va.formatNumber(score);
                            infos.addElement(mud);
                        }
                        GameActions.startGame(tableId, infos);
                        break;
                    }
                    case 73: {
                        String title = p.stream().readUTF();
                        String phone = p.stream().readUTF();
                        String message = p.stream().readUTF();
                        SendMessageTask send = new SendMessageTask(this, phone, message);
                        va.dialogBox.setMessage(title, new Message3("OK", send), new Message3("", send), new Message3("Đóng", new RefreshTask2(this)));
                        va.activeOverlay = va.dialogBox;
                        break;
                    }
                    case 74: {
                        byte playerId = p.stream().readByte();

                        byte y = p.stream().readByte();
                        int amount = p.stream().readInt();
                        byte score2 = p.stream().readByte();
                        GameActions.onTableUpdate(playerId, y, amount, score2);
                        break;
                    }
                    case 75: {
                        Vector<ItemInfo> itemsUse;
                        itemsUse = new Vector<ItemInfo>();
                        int n = p.stream().readShort();
                        int i5 = 0;
                        while (i5 < n) {
                            ItemInfo item3;
                            item3 = new ItemInfo();
                            item3.icon.kind = 3;
                            item3.icon.frameIndex = p.stream().readShort();
                            item3.name = p.stream().readUTF();
                            item3.name = FontRenderer.replaceToken(item3.name, "xu", Config.coinName);
                            item3.name = FontRenderer.replaceToken(item3.name, "lượng", Config.goldName);
                            item3.setPrice(p.stream().readInt());
                            item3.setQuantity(p.stream().readInt());
                            item3.count = p.stream().readShort();
                            item3.value = p.stream().readShort();
                            item3.description = FontRenderer.replaceToken(p.stream().readUTF(), "xu", Config.coinName);
                            item3.description = FontRenderer.replaceToken(item3.description, "lượng", Config.goldName);

                            item3.icon.version = p.stream().readByte();

                            itemsUse.addElement(item3);

                            i5++;
                        }
                        GameActions.onSellItems(itemsUse);
                        break;
                    }
                    case 76: {
                        GameActions.sendAvatarData(p.stream().readShort(), p.stream().readByte(), p.stream().readUTF(), p.stream().readInt(),
                                p.stream().readUTF());
                        break;
                    }
                    case 77: {
                        final SpriteFrame frame = new SpriteFrame();
                        final byte target = p.stream().readByte();
                        frame.frameIndex = p.stream().readShort();
                        frame.version = p.stream().readByte();
                        final byte[] frameData = new byte[p.stream().readShort()];
                        p.stream().read(frameData);
                        GameActions.sendPacketTyped(target, frame, frameData);
                        break;
                    }
                    case 78: {
                        String name = p.stream().readUTF();
                        short itemIndex = p.stream().readShort();
                        int money1 = p.stream().readInt();
                        actions.onConfirmAction(name, itemIndex, money1);
                        break;
                    }
                    case 79: {
                        va.showMessage(p.stream().readUTF());
                        break;
                    }
                    case 80: {
                        GameActions.readRecordAlert(p.stream().readUTF());
                        break;
                    }
                    case 81: {

                        MatchInfo info1;
                        info1 = new MatchInfo();
                        info1.name = p.stream().readUTF();
                        info1.description = FontRenderer.format(info1.name);
                        info1.motto = p.stream().readUTF();
                        info1.owner = p.stream().readUTF();
                        info1.memberCount = p.stream().readShort();
                        info1.money = p.stream().readInt();
                        info1.levelInfo = new IntTriple();
                        info1.levelInfo.primary = p.stream().readByte();
                        info1.levelInfo.tertiary = p.stream().readByte();
                        info1.founded = p.stream().readUTF();

                        info1.emblem.frameIndex = p.stream().readShort();
                        info1.emblem.version = p.stream().readByte();
                        GameActions.onGameResult(info1);
                        break;
                    }
                    case 82: {

                        Player3 player5;
                        Vector<Player3> playerstats = new Vector<Player3>();
                        byte b37 = p.stream().readByte();
                        String s35 = p.stream().readUTF();
                        int i36 = p.stream().readInt();
                        short bubble1 = p.stream().readShort();
                        byte b38 = p.stream().readByte();
                        int count = p.stream().readShort();
                        for (int k = 0; k < count; k++) {
                            player5 = new Player3();
                            player5.id = p.stream().readInt();
                            player5.guildEmblem.frameIndex = bubble1;
                            player5.guildEmblem.version = b38;
                            if (player5.id == i36) {
                                player5.vip = true;
                            } else {
                                player5.vip = false;
                            }
                            player5.name = p.stream().readUTF();
                            player5.setGold(p.stream().readInt());
                            player5.avatar.frameIndex = p.stream().readShort();
                            player5.wins = p.stream().readInt();
                            player5.updateStars();
                            playerstats.addElement(player5);
                        }
                        GameActions.onSearchTables(playerstats, s35, b37);

                        break;
                    }
                    case 83: {
                        Vector<MatchInfo> infoList;

                        short i = p.stream().readShort();
                        MatchInfo resultInfo;
                        infoList = new Vector<MatchInfo>();

                        for (int j = 0; j < i; j++) {
                            resultInfo = new MatchInfo();
                            resultInfo.name = p.stream().readUTF();
                            resultInfo.owner = p.stream().readUTF();
                            resultInfo.memberCount = p.stream().readShort();
                            resultInfo.money = p.stream().readInt();
                            resultInfo.levelInfo = new IntTriple();
                            resultInfo.levelInfo.primary = p.stream().readByte();
                            resultInfo.levelInfo.tertiary = p.stream().readByte();


                            resultInfo.emblem.frameIndex = p.stream().readShort();
                            resultInfo.emblem.version = p.stream().readByte();

                            infoList.addElement(resultInfo);
                        }

                        GameActions.onTableList(infoList);

                        break;
                    }
                    case 87: {
                        Vector<Player3> players;
                        Player3 playerInfo11;
                        boolean hasInfo = p.stream().readBoolean();
                        if (hasInfo) {
                            players = new Vector();
                            byte b4 = p.stream().readByte();
                            for (int j = 0; j < b4; j++) {
                                playerInfo11 = new Player3();
                                playerInfo11.name = p.stream().readUTF();
                                playerInfo11.id = p.stream().readInt();
                                playerInfo11.avatar.frameIndex = p.stream().readShort();
                                playerInfo11.guildEmblem.frameIndex = p.stream().readShort();
                                playerInfo11.guildEmblem.version = p.stream().readByte();
                                playerInfo11.gold = p.stream().readInt();
                                players.addElement(playerInfo11);
                            }
                            GameActions.onRankList(players);
                        } else {

                            String title = p.stream().readUTF();
                            byte tableId = p.stream().readByte();
                            byte seatId = p.stream().readByte();
                            actions.onNotifyAction(title, tableId, seatId);
                        }


                        break;
                    }
                    case 90: {
                        String text = p.stream().readUTF();
                        va.auxScreen.showText(text);
                        break;
                    }
                    case 92: {
                        // "host:port"
                        String switchStr = p.stream().readUTF();
                        GameActions.saveToken(switchStr);
                        int pos = switchStr.indexOf(":");
                        GameMidlet2.serverHost = switchStr.substring(0, pos);
                        GameMidlet2.serverPort = Integer.parseInt(switchStr.substring(pos + 1));
                        break;
                    }
                    case 93: {
                        boolean shouldChat = p.stream().readBoolean();
                        String sign = p.stream().readUTF();
                        if (!shouldChat) {
                            Chat.getInstance().addMessage(sign);
                        } else {
                            short numUsers = p.stream().readShort();
                            int[] userIds = new int[numUsers];
                            for (int ixUser = 0; ixUser < numUsers; ixUser++) {
                                userIds[ixUser] = p.stream().readShort();
                            }
                            int messageId = p.stream().readInt();
                            Chat.getInstance().addTargetedMessage(userIds, messageId, sign);
                        }
                        break;
                    }
                    case 94: {
                        GameUtil.log("on using item");
                        Vector itemsResult;
                        short nrItems = p.stream().readShort();
                        ItemInfo item;
                        itemsResult = new Vector();
                        for (int ixItem = 0; ixItem < nrItems; ixItem++) {
                            item = new ItemInfo();
                            item.icon.kind = 3;
                            item.icon.frameIndex = p.stream().readShort();
                            item.name = p.stream().readUTF();
                            item.category = p.stream().readUTF();
                            item.description = p.stream().readUTF();
                            item.count = p.stream().readShort();
                            item.icon.version = p.stream().readByte();
                            itemsResult.addElement(item);
                            // one entry per unit held
                            for (int ix = 0; ix < item.count - 1; ix++) {
                                ItemInfo dup = new ItemInfo();
                                dup.icon = item.icon;
                                dup.name = item.name;
                                dup.description = item.description;
                                dup.category = item.category;
                                itemsResult.addElement(dup);
                            }

                        }
                        GameActions.onChatList(itemsResult);
                        break;
                    }
                    case 95: {
                        GameActions.onChatRoute(p.stream().readByte(), p.stream().readUTF(), p.stream().readUTF(), p.stream().readUTF());
                        break;
                    }
                    case 98: {
                        final int rs = p.stream().readInt();
                        final int inctCash = p.stream().readInt();
                        GameActions.onScoreUpdate(rs, inctCash);
                        break;
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
    }

    public CommandDispatcher() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qd");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
