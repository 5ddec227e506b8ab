/*
 * Decodes server packets by command number: each case reads its fields from the packet's stream in
 * a fixed order, builds plain objects from them, and hands the result to static GameActions
 * methods, to the actions instance, or straight to the shared session, Config or display objects.
 * Commands without a case go to gameHandler. Any exception thrown while decoding is caught and
 * printed, so that command's handler is never reached. One shared dispatcher is created lazily by
 * getInstance and dropped by staticSuperCleaningRoutine.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class CommandDispatcher {
    
    /**
     * Created on the first getInstance call; staticSuperCleaningRoutine sets it back to null, so
     * the next getInstance builds a fresh dispatcher with a fresh actions object.
     */
    private static CommandDispatcher instance;
    /**
     * Nothing in this class assigns it, so it must be set from outside before a packet with an
     * unhandled command arrives; otherwise the resulting NullPointerException is caught and
     * printed in handlePacket.
     */
    public PacketListener gameHandler;
    /**
     * Target of the instance calls for commands 11, 48, 61, 78 and the invitation branch of 87;
     * every other handled command calls GameActions statically.
     */
    public GameActions actions = new GameActions();

    static {
        // Reports the class load to CalraRel once, at class initialisation; staticClinitSuperClone
        // makes the same call on demand.
        CalraRel.classLoaded("qd");
    }

    /**
     * Returns the same object on every call until staticSuperCleaningRoutine clears it.
     */
    public static CommandDispatcher getInstance() {
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    /**
     * The fields have no tags, so each case must read exactly what the server wrote, in the same
     * order and width; one read too many or too few shifts every later field. The cases assume
     * that each p.stream() call continues from where the previous read stopped.
     */
    public final void handlePacket(Packet p) {
        try {
                // Logs every command number, handled or not, before dispatch.
                CalraRel.out.println("Cmd " + p.command);
                switch (p.command) {
                    // Although written first, default still runs only when no case matches, and
                    // its break keeps it from falling into case -2.
                    default: {
                        // commands not handled here go to the listener
                        gameHandler.handlePacket(p);

                        break;
                    }
                    case -2: {
                        String coin;
                        // An empty string leaves the current name in place, so the server can
                        // change the gold name alone by sending "" for the coin name.
                        if (!(coin = p.stream().readUTF()).equals("")) {
                            Config.coinName = coin;
                        }
                        String gold;
                        if (!(gold = p.stream().readUTF()).equals("")) {
                            Config.goldName = gold;
                        }
                        // The third string is optional: a packet that ends after two strings
                        // leaves extraText unchanged instead of failing on a read past the end.
                        if (p.stream().available() > 0) {
                            Config.extraText = p.stream().readUTF();
                        }
                        break;
                    }
                    case 3: {
                        // The session is replaced, not updated, so any Player3 field not read
                        // below goes back to its default. Fields arrive as id, money, avatar
                        // frame, level, percent, emblem frame, emblem version, owner flag, gold.
                        GameMidlet2.session = new Player3();
                        GameMidlet2.session.id = p.stream().readInt();
                        GameMidlet2.session.setMoney(p.stream().readInt());
                        GameMidlet2.session.avatar.frameIndex = p.stream().readShort();
                        GameMidlet2.session.levelInfo.level = p.stream().readByte();
                        GameMidlet2.session.levelInfo.percent = p.stream().readByte();
                        // Runs only after level and percent are assigned, so it sees this packet's
                        // values; the seat, join and ranking cases keep the same order.
                        GameMidlet2.session.updateStars();
                        GameMidlet2.session.guildEmblem.frameIndex = p.stream().readShort();
                        GameMidlet2.session.guildEmblem.version = p.stream().readByte();
                        GameMidlet2.session.guildOwner = p.stream().readBoolean();
                        GameMidlet2.session.gold = p.stream().readInt();
                        // Called last, once the whole session has been filled in.
                        GameActions.resetToLobby();
                        break;
                    }
                    case 4: {
                        GameActions.showMessage(p.stream().readUTF());
                        break;
                    }
                    case 5: {
                        LevelInfo message;

                        // A LevelInfo is used here only to carry the sender id, name and text of a
                        // private message to onPrivateMessage.
                        message = new LevelInfo();
                        message.senderId = p.stream().readInt();
                        message.senderName = p.stream().readUTF();
                        message.text = p.stream().readUTF();
                        GameActions.onPrivateMessage(message);
                        break;
                    }
                    case 6: {
                        Vector rooms;
                        Slot room;
                        
                        rooms = new Vector();
                        // Reads four-byte room records until no bytes remain; a packet with no
                        // records still calls showRoomList with an empty vector.
                        while (p.stream().available() > 0) {
                            room = new Slot();
                            room.index = p.stream().readByte();
                            room.fullness = p.stream().readByte();
                            // The third byte of each record is read and discarded, only so that
                            // level lines up with the fourth byte.
                            p.stream().readByte();
                            room.level = p.stream().readByte();
                            rooms.addElement(room);
                        }
                        GameActions.showRoomList(rooms);
                        break;
                    }
                    case 8: {
                        final Vector players;
                        final byte roomId = p.stream().readByte();
                        final byte tableId = p.stream().readByte();
                        final int ownerId = p.stream().readInt();
                        final int stake = p.stream().readInt();
                        players = new Vector();
                        // Each seat record starts with an int id; the loop ends only when the
                        // stream has no bytes left, so the seat count comes from the packet
                        // length.
                        while (true) {

                            if (p.stream().available() <= 0) {
                                break;
                            }
                            final Player3 player = new Player3();
                            player.id = p.stream().readInt();
                            // An empty seat sends only the id -1, and nothing else is read for it,
                            // so the next record starts right after those four bytes.
                            if (player.id == -1) {
                                // empty seat
                                player.setName("");
                            } else {
                                player.setName(p.stream().readUTF());
                                player.setMoney(p.stream().readInt());
                                player.avatar.frameIndex = p.stream().readShort();
                                player.levelInfo.level = p.stream().readByte();
                                player.levelInfo.percent = p.stream().readByte();
                                player.updateStars();
                                player.guildEmblem.frameIndex = p.stream().readShort();
                                player.guildEmblem.version = p.stream().readByte();
                                player.online = p.stream().readBoolean();
                                // Needs GameMidlet2.session to be set already (command 3 does
                                // this); if it is null the exception is caught and onGameEnter is
                                // never called.
                                if (player.id == GameMidlet2.session.id) {
                                    // Assigns the same LevelInfo object, not a copy, so later
                                    // changes made through either the session or this seat show in
                                    // both.
                                    GameMidlet2.session.levelInfo = player.levelInfo;
                                    GameMidlet2.session.setMoney(player.money);
                                }

                            }
                            players.addElement(player);

                        }
                        GameActions.onGameEnter(roomId, tableId, ownerId, stake, players);

                        break;
                    }
                    case 9: {
                        final byte roomId = p.stream().readByte();
                        final byte tableId = p.stream().readByte();
                        // The speaker id comes third in the packet but is passed last to
                        // onChatInRoom.
                        final int speaker = p.stream().readInt();
                        final String text = p.stream().readUTF();
                        GameActions.onChatInRoom(roomId, tableId, text, speaker);
                        break;
                    }
                    case 10: {
                        GameActions.onServerMessage(p.stream().readUTF());
                        break;
                    }
                    case 11: {
                        final byte roomId = p.stream().readByte();
                        final byte tableId = p.stream().readByte();
                        final int playerId = p.stream().readInt();
                        actions.onKickedFromRoom(roomId, tableId, playerId);
                        break;
                    }
                    case 12: {
                        // Unlike the table snapshot in command 8, a joining player's online flag
                        // and resultMark are not sent: they are set here to false and -1.
                        final Player3 player = new Player3();
                        final byte seat = p.stream().readByte();
                        player.id = p.stream().readInt();
                        player.setName(p.stream().readUTF());
                        player.setMoney(p.stream().readInt());
                        player.avatar.frameIndex = p.stream().readShort();
                        player.levelInfo.level = p.stream().readByte();
                        player.levelInfo.percent = p.stream().readByte();
                        player.updateStars();
                        player.guildEmblem.frameIndex = p.stream().readShort();
                        player.guildEmblem.version = p.stream().readByte();
                        player.online = false;
                        player.resultMark = -1;
                        GameActions.onPlayerJoin(seat, player);

                        break;
                    }
                    case 14: {
                        final int playerId = p.stream().readInt();
                        // The second int is passed as the new owner's id alongside the leaving
                        // player's id.
                        final int newOwner = p.stream().readInt();
                        GameActions.onOwnerLeft(playerId, newOwner);
                        break;
                    }
                    case 16: {
                        final int playerId = p.stream().readInt();
                        // The boolean is passed through to onPlayerLeave as is.
                        final boolean out = p.stream().readBoolean();
                        GameActions.onPlayerLeave(playerId, out);
                        break;
                    }
                    case 17: {
                        final int money = p.stream().readInt();
                        final String text = p.stream().readUTF();
                        GameActions.onPlayerMessage(money, text);
                        break;
                    }
                    case 19: {
                        byte roomId = p.stream().readByte();
                        final byte tableId = p.stream().readByte();
                        int playerId = p.stream().readInt();
                        GameActions.onReadyToggled(roomId, tableId, playerId);
                        break;
                    }
                    case 29: {
                        final Vector friends;
                        Player3 friend;
                        friends = new Vector();
                        // Friend records carry no level bytes, hold the online state as a byte
                        // where any nonzero value means true, and end with a title string.
                        while (true) {

                            if (p.stream().available() <= 0) {
                                break;
                            }

                            friend = new Player3();
                            // Fields arrive as id, name, money, avatar frame, online byte, emblem
                            // frame, emblem version, title.
                            friend.id = p.stream().readInt();
                            friend.setName(p.stream().readUTF());
                            friend.setMoney(p.stream().readInt());
                            friend.avatar.frameIndex = p.stream().readShort();
                            friend.online = p.stream().readByte() != 0;
                            friend.guildEmblem.frameIndex = p.stream().readShort();
                            friend.guildEmblem.version = p.stream().readByte();
                            friend.title = p.stream().readUTF();
                            friends.addElement(friend);

                        }
                        GameActions.onFriendList(friends);
                        break;
                    }
                    case 30: {
                        byte page;
                        byte type;
                        Vector players;
                        Player3 player;
                        // A page byte and a type byte come before the records; the type is passed
                        // last to onStrongList.
                        page = p.stream().readByte();
                        type = p.stream().readByte();
                        players = new Vector();

                        while (p.stream().available() > 0) {
                            player = new Player3();
                            player.id = p.stream().readInt();
                            player.setName(p.stream().readUTF());
                            player.setMoney(p.stream().readInt());
                            player.avatar.frameIndex = p.stream().readShort();
                            player.levelInfo.level = p.stream().readByte();
                            player.levelInfo.percent = p.stream().readByte();
                            player.updateStars();
                            player.guildEmblem.frameIndex = p.stream().readShort();
                            player.guildEmblem.version = p.stream().readByte();
                            // The online flag is a whole byte here as well, where nonzero means
                            // online, unlike the readBoolean used for seats in command 8.
                            player.online = p.stream().readByte() != 0;
                            player.title = p.stream().readUTF();
                            players.addElement(player);
                        }
                        GameActions.onStrongList(page, players, type);

                        break;
                    }
                    case 31: {

                        int page;
                        Vector players;
                        Player3 player;

                        // Same record layout as command 30, but the header is only a page byte,
                        // which widens to int here.
                        page = p.stream().readByte();
                        players = new Vector();


                        while (p.stream().available() > 0) {
                            player = new Player3();
                            player.id = p.stream().readInt();
                            player.setName(p.stream().readUTF());
                            player.setMoney(p.stream().readInt());
                            player.avatar.frameIndex = p.stream().readShort();
                            player.levelInfo.level = p.stream().readByte();
                            player.levelInfo.percent = p.stream().readByte();
                            player.updateStars();
                            player.guildEmblem.frameIndex = p.stream().readShort();
                            player.guildEmblem.version = p.stream().readByte();
                            player.online = p.stream().readByte() != 0;
                            player.title = p.stream().readUTF();
                            players.addElement(player);
                        }
                        GameActions.onRichList(page, players);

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
                            int playerId;
                            Player3 playerInfo;
                            // An id of -1 means the profile cannot be shown: no more fields are
                            // read and a fixed message is displayed.
                            playerId = p.stream().readInt();

                            if (playerId != -1) {
                                String name;
                                int money;
                                name = p.stream().readUTF();
                                money = p.stream().readInt();
                                // The avatar frame is read and thrown away only to keep the later
                                // fields aligned.
                                p.stream().readShort();
                                // This Player3 serves only as a holder for level and percent; it
                                // is not stored or passed on.
                                playerInfo = new Player3();
                                playerInfo.levelInfo.level = p.stream().readByte();
                                playerInfo.levelInfo.percent = p.stream().readByte();
                                playerInfo.updateStars();
                                int wins = p.stream().readInt();
                                int losses = p.stream().readInt();
                                int draws = p.stream().readInt();
                                int quits = p.stream().readInt();
                                // The coin name is appended right after the amount with no space.
                                // For example, name "abc", money 500, coin name "xu", level 3,
                                // percent 40 gives "Tên: abc. Tiền: 500xu. Level: 3+40%. …"
                                // followed by the four counters.
                                va.showMessage(new StringBuffer("Tên: ").append(name).append(". Tiền: ").append(money).append(Config.coinName).append(". Level: ").append(playerInfo.levelInfo.level).append("+").append(playerInfo.levelInfo.percent)
                                        .append("%. Thắng: ").append(wins).append(". Thua: ").append(losses).append(". Hòa: ").append(draws).append(". Bỏ cuộc: ").append(quits).toString());
                            } else {
                                va.showMessage("Không thể xem thông tin");
                            }
                        break;
                    }
                    case 35: {
                        // Java evaluates arguments left to right, so the reads take place in the
                        // order written: string, boolean, string, string. Commands 43, 76 and 95
                        // depend on the same rule.
                        GameActions.onGameIdCheck(p.stream().readUTF(), p.stream().readBoolean(), p.stream().readUTF(), p.stream().readUTF());
                        break;
                    }
                    case 36: {
                        // Each record has only an id and a name; other Player3 fields keep their
                        // defaults.
                        Vector friends = new Vector();
                        while (p.stream().available() > 0) {
                            final Player3 player = new Player3();
                            player.id = p.stream().readInt();
                            player.setName(p.stream().readUTF());
                            friends.addElement(player);
                        }
                        GameActions.onFindFriend(friends);
                        break;
                    }
                    case 38: {
                        final SpriteFrame avatar = new SpriteFrame();
                        avatar.frameIndex = p.stream().readShort();
                        // The picture bytes follow their own two-byte length, and read fills the
                        // array from the stream.
                        final byte[] data = new byte[p.stream().readShort()];
                        p.stream().read(data);
                        GameActions.onAvatarPicture(avatar, data);
                        break;
                    }
                    case 39: {
                        ItemInfo avatar;
                        Vector avatars;
                        avatars = new Vector();
                        while (p.stream().available() > 0) {
                            avatar = new ItemInfo();
                            avatar.icon.frameIndex = p.stream().readShort();
                            // The shop avatar list sends no version, so every entry is given
                            // version 1.
                            avatar.icon.version = 1;
                            avatar.name = p.stream().readUTF();
                            avatar.setPrice(p.stream().readInt());
                            avatar.setGoldPrice(p.stream().readInt());
                            avatars.addElement(avatar);
                        }

                        GameActions.onAvatarList(avatars);
                        break;
                    }
                    case 40: {
                        uy profile;
                        String status;

                        profile = new uy();
                        profile.name = p.stream().readUTF();
                        profile.gender = p.stream().readByte();
                        profile.relationship = p.stream().readShort();
                        profile.extra = p.stream().readUTF();
                        profile.text = p.stream().readUTF();
                        profile.timestamp = p.stream().readUTF();
                        status = p.stream().readUTF();
                        // An empty status is replaced with a default prompt before being passed
                        // on.
                        if (status.equals("")) {
                            status = "Bạn đang nghĩ gì?";
                        }
                        GameActions.onProfile(profile, status);
                        break;
                    }
                    case 43: {

                        GameActions.onAvatarBought(p.stream().readShort(), p.stream().readByte());

                        break;
                    }
                    case 44: {

                        Vector offers;
                        ux offer;
                        offers = new Vector();

                        while (p.stream().available() > 0) {
                            offer = new ux();
                            // The "xu" and "Lượng" tokens in offer names are replaced with the
                            // configured coin and gold names, so names set by command -2 show up
                            // here; the item list in command 75 looks for lowercase "lượng"
                            // instead.
                            offer.name = FontRenderer.replaceToken(p.stream().readUTF(), "xu", Config.coinName);
                            offer.name = FontRenderer.replaceToken(offer.name, "Lượng", Config.goldName);
                            offer.smsPrefix = p.stream().readUTF();
                            offer.smsNumber = p.stream().readUTF();
                            offers.addElement(offer);
                        }

                        GameActions.onTopUpOffers(offers);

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
                        // Command 47 carries one string, which is read and discarded.
                        p.stream().readUTF();
                        break;
                    }
                    case 48: {

                        String message = p.stream().readUTF();
                        String reply = p.stream().readUTF();
                        byte type = p.stream().readByte();

                        actions.onServerRequest(message, reply, type);
                        break;
                    }
                    case 52: {
                        byte roomId;
                        roomId = p.stream().readByte();
                        // The room id is read first into a local because it is the second
                        // argument; the remaining reads follow argument order: byte, int, int,
                        // string.
                        GameActions.onMoneyChange(p.stream().readByte(), roomId, p.stream().readInt(), p.stream().readInt(), p.stream().readUTF());
                        break;
                    }
                    case 55: {

                        byte count;
                        String[] names;
                        // A one-byte count comes first, then exactly that many strings, and the
                        // new array replaces roomLevelNames as a whole.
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
                        Vector tables = new Vector();
                        final byte roomId = p.stream().readByte();
                        RoomInfo table;
                        int stake;

                        // Each table record is byte number, packed counts byte, flags byte, int
                        // stake, and reading continues until the stream is empty.
                        while (p.stream().available() > 0) {
                            table = new RoomInfo();
                            table.number = p.stream().readByte();
                            // low nibble: playerCount, high nibble: seatCount
                            int counts = p.stream().readUnsignedByte();
                            // readUnsignedByte gives 0 to 255, so both parts fall in 0 to 15; for
                            // example 53 gives 53 % 16 = 5 players and 53 / 16 = 3 seats.
                            table.playerCount = (byte) (counts % 16);
                            table.seatCount = (byte) (counts / 16);
                            int flags = p.stream().readUnsignedByte();
                            // Bit 0 marks a password and bit 1 a game in progress, so flags 3 sets
                            // both and flags 0 sets neither.
                            table.hasPassword = (flags & 1) != 0;
                            table.playing = (flags & 0x2) != 0;
                            stake = p.stream().readInt();
                            table.stake = stake;
                            // The display text is formatted once here, so the list does not
                            // reformat stakes while drawing.
                            table.stakeText = va.formatNumber(stake);
                            tables.addElement(table);
                        }
                        GameActions.onTableList(roomId, tables);
                        break;
                    }
                    case 73: {
                        String title = p.stream().readUTF();
                        String phone = p.stream().readUTF();
                        String message = p.stream().readUTF();
                        // The OK button and the blank-labelled middle button share one send task;
                        // only Đóng runs a different task.
                        SendMessageTask send = new SendMessageTask(this, phone, message);
                        va.dialogBox.setMessage(title, new Message3("OK", send), new Message3("", send), new Message3("Đóng", new RefreshTask2(this)));
                        // Making the dialog the active overlay is what puts it on screen;
                        // setMessage alone only fills it.
                        va.activeOverlay = va.dialogBox;
                        break;
                    }
                    case 74: {
                        byte roomId = p.stream().readByte();

                        byte tableId = p.stream().readByte();
                        int stake = p.stream().readInt();
                        byte seats = p.stream().readByte();
                        GameActions.onTableUpdate(roomId, tableId, stake, seats);
                        break;
                    }
                    case 75: {
                        Vector items;
                        items = new Vector();
                        // This list is framed by an explicit short count instead of by the bytes
                        // left, so the loop runs exactly count times and anything after the items
                        // is left unread.
                        int count = p.stream().readShort();
                        int i = 0;
                        while (i < count) {
                            ItemInfo item;
                            item = new ItemInfo();
                            // Items use icon kind 3, and their version byte is the last field of
                            // each record, after the description.
                            item.icon.kind = 3;
                            item.icon.frameIndex = p.stream().readShort();
                            item.name = p.stream().readUTF();
                            // Names and descriptions both get the coin and gold names swapped in,
                            // matching the lowercase "lượng" token.
                            item.name = FontRenderer.replaceToken(item.name, "xu", Config.coinName);
                            item.name = FontRenderer.replaceToken(item.name, "lượng", Config.goldName);
                            item.setPrice(p.stream().readInt());
                            item.setGoldPrice(p.stream().readInt());
                            item.count = p.stream().readShort();
                            item.value = p.stream().readShort();
                            item.description = FontRenderer.replaceToken(p.stream().readUTF(), "xu", Config.coinName);
                            item.description = FontRenderer.replaceToken(item.description, "lượng", Config.goldName);

                            item.icon.version = p.stream().readByte();

                            items.addElement(item);

                            i++;
                        }
                        GameActions.onItemList(items);
                        break;
                    }
                    case 76: {
                        GameActions.onItemOffered(p.stream().readShort(), p.stream().readByte(), p.stream().readUTF(), p.stream().readInt(),
                                p.stream().readUTF());
                        break;
                    }
                    case 77: {
                        final SpriteFrame frame = new SpriteFrame();
                        // The kind byte comes before the frame index and version, and the image
                        // bytes follow a two-byte length as in command 38.
                        final byte kind = p.stream().readByte();
                        frame.frameIndex = p.stream().readShort();
                        frame.version = p.stream().readByte();
                        final byte[] frameData = new byte[p.stream().readShort()];
                        p.stream().read(frameData);
                        GameActions.onPicture(kind, frame, frameData);
                        break;
                    }
                    case 78: {
                        String text = p.stream().readUTF();
                        short guildId = p.stream().readShort();
                        int ownerId = p.stream().readInt();
                        actions.onGuildInvitation(text, guildId, ownerId);
                        break;
                    }
                    case 79: {
                        va.showMessage(p.stream().readUTF());
                        break;
                    }
                    case 80: {
                        GameActions.onGuildLeft(p.stream().readUTF());
                        break;
                    }
                    case 81: {

                        MatchInfo guild;
                        guild = new MatchInfo();
                        guild.name = p.stream().readUTF();
                        // The title is an uppercase copy of the name, made once here.
                        guild.title = FontRenderer.toUpperCase(guild.name);
                        guild.motto = p.stream().readUTF();
                        guild.owner = p.stream().readUTF();
                        guild.memberCount = p.stream().readShort();
                        guild.money = p.stream().readInt();
                        // Each guild gets its own IntTriple, so level data is not shared between
                        // entries.
                        guild.levelInfo = new IntTriple();
                        guild.levelInfo.level = p.stream().readByte();
                        guild.levelInfo.percent = p.stream().readByte();
                        guild.founded = p.stream().readUTF();

                        guild.emblem.frameIndex = p.stream().readShort();
                        guild.emblem.version = p.stream().readByte();
                        GameActions.onGuildInfo(guild);
                        break;
                    }
                    case 82: {

                        Player3 member;
                        Vector members = new Vector();
                        byte page = p.stream().readByte();
                        String guildName = p.stream().readUTF();
                        int ownerId = p.stream().readInt();
                        short guildId = p.stream().readShort();
                        // The emblem values in the header are copied to every member below, since
                        // member records carry none of their own.
                        byte guildLayer = p.stream().readByte();
                        int count = p.stream().readShort();
                        for (int k = 0; k < count; k++) {
                            member = new Player3();
                            member.id = p.stream().readInt();
                            member.guildEmblem.frameIndex = guildId;
                            member.guildEmblem.version = guildLayer;
                            // The owner flag is worked out by comparing each member id with the
                            // owner id from the header.
                            if (member.id == ownerId) {
                                member.guildOwner = true;
                            } else {
                                member.guildOwner = false;
                            }
                            // The name is assigned directly rather than through setName as in the
                            // other cases, while money still goes through setMoney.
                            member.name = p.stream().readUTF();
                            member.setMoney(p.stream().readInt());
                            member.avatar.frameIndex = p.stream().readShort();
                            member.wins = p.stream().readInt();
                            // These records send no level bytes, so updateStars runs with
                            // levelInfo left at its default values.
                            member.updateStars();
                            members.addElement(member);
                        }
                        GameActions.onGuildMembers(members, guildName, page);

                        break;
                    }
                    case 83: {
                        Vector guilds;

                        // The short count fixes how many summaries are read; unlike command 81,
                        // these carry no motto, founding text or uppercase title.
                        short count = p.stream().readShort();
                        MatchInfo guild;
                        guilds = new Vector();

                        for (int j = 0; j < count; j++) {
                            guild = new MatchInfo();
                            guild.name = p.stream().readUTF();
                            guild.owner = p.stream().readUTF();
                            guild.memberCount = p.stream().readShort();
                            guild.money = p.stream().readInt();
                            guild.levelInfo = new IntTriple();
                            guild.levelInfo.level = p.stream().readByte();
                            guild.levelInfo.percent = p.stream().readByte();


                            guild.emblem.frameIndex = p.stream().readShort();
                            guild.emblem.version = p.stream().readByte();

                            guilds.addElement(guild);
                        }

                        GameActions.onGuildList(guilds);

                        break;
                    }
                    case 87: {
                        Vector players;
                        Player3 player;
                        // The leading boolean chooses between two layouts: a counted list of
                        // waiting players, or one table invitation.
                        boolean waitingRoom = p.stream().readBoolean();
                        if (waitingRoom) {
                            players = new Vector();
                            byte count = p.stream().readByte();
                            for (int j = 0; j < count; j++) {
                                player = new Player3();
                                // In this layout the name comes before the id, and money is
                                // assigned directly instead of through setMoney.
                                player.name = p.stream().readUTF();
                                player.id = p.stream().readInt();
                                player.avatar.frameIndex = p.stream().readShort();
                                player.guildEmblem.frameIndex = p.stream().readShort();
                                player.guildEmblem.version = p.stream().readByte();
                                player.money = p.stream().readInt();
                                players.addElement(player);
                            }
                            GameActions.onWaitingRoom(players);
                        } else {

                            String text = p.stream().readUTF();
                            byte roomId = p.stream().readByte();
                            byte tableId = p.stream().readByte();
                            actions.onTableInvitation(text, roomId, tableId);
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
                        String address = p.stream().readUTF();
                        // The full string is saved before it is split, so it is stored even when
                        // the parsing below throws.
                        GameActions.saveServerAddress(address);
                        // For "abc:1234" the colon is at index 3, giving host "abc" and port 1234.
                        // With no colon, indexOf returns -1, substring throws, the exception is
                        // caught, and host and port keep their old values.
                        int colon = address.indexOf(":");
                        GameMidlet2.serverHost = address.substring(0, colon);
                        GameMidlet2.serverPort = Integer.parseInt(address.substring(colon + 1));
                        break;
                    }
                    case 93: {
                        boolean targeted = p.stream().readBoolean();
                        String greeting = p.stream().readUTF();
                        // The flag selects a general greeting or one aimed at a list of players
                        // that carries a message id.
                        if (!targeted) {
                            Chat.getInstance().addGreeting(greeting);
                        } else {
                            short count = p.stream().readShort();
                            int[] players = new int[count];
                            for (int i = 0; i < count; i++) {
                                // Player ids arrive as shorts and are widened into the int array;
                                // count comes from the short read just before.
                                players[i] = p.stream().readShort();
                            }
                            int messageId = p.stream().readInt();
                            Chat.getInstance().addTargetedGreeting(players, messageId, greeting);
                        }
                        break;
                    }
                    case 94: {
                        GameUtil.log("on using item");
                        Vector items;
                        short count = p.stream().readShort();
                        ItemInfo item;
                        items = new Vector();
                        for (int i = 0; i < count; i++) {
                            item = new ItemInfo();
                            item.icon.kind = 3;
                            item.icon.frameIndex = p.stream().readShort();
                            item.name = p.stream().readUTF();
                            item.category = p.stream().readUTF();
                            item.description = p.stream().readUTF();
                            item.count = p.stream().readShort();
                            item.icon.version = p.stream().readByte();
                            items.addElement(item);
                            // one entry per unit held
                            for (int j = 0; j < item.count - 1; j++) {
                                ItemInfo dup = new ItemInfo();
                                // Copies share the original's icon object rather than copying it,
                                // and they do not copy count.
                                dup.icon = item.icon;
                                dup.name = item.name;
                                dup.description = item.description;
                                dup.category = item.category;
                                items.addElement(dup);
                            }

                        }
                        GameActions.onOwnItems(items);
                        break;
                    }
                    case 95: {
                        GameActions.onPage(p.stream().readByte(), p.stream().readUTF(), p.stream().readUTF(), p.stream().readUTF());
                        break;
                    }
                    case 98: {
                        final int money = p.stream().readInt();
                        final int gold = p.stream().readInt();
                        GameActions.onScoreUpdate(money, gold);
                        break;
                    }
                }
            } catch (Exception e) {

                // After the trace is printed, the rest of the packet is ignored and no handler
                // runs for that command.
                e.printStackTrace();
            }
    }

    public CommandDispatcher() {
    }

    /**
     * Repeats the class-load report made in the static initialiser.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qd");
    }

    public static void staticSuperCleaningRoutine() {
        // The next getInstance call builds a new dispatcher, whose gameHandler has to be assigned
        // again.
        instance = null;
    }
}
