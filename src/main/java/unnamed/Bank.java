package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import calrarel.CalraRel;

/**
 * GameMidlet's requests to the game server: each builds a Message2 and hands it to GameSocket. Where the server
 * answers, the request's command byte is the command of the answer CommandHandler reads (29 the friends,
 * 30 a list of one kind, 31 the richest by page, 32 add a friend, 33 remove one, 34 a player's information,
 * 35 a game ID check, 36 find a player, 6 the rooms, 8 enter a table, 87 the tables of a room, ...).
 */
public final class Bank {
    /**
     * Cleared when the program's statics are cleaned, so a restart makes a new one.
     */
    private static Bank instance;

    static {
        CalraRel.classLoaded("w");
    }

    public static Bank getInstance() {
        if (instance == null) {
            instance = new Bank();
        }
        return instance;
    }

    /** A message of the command with the given fields: Integer as an int, Byte as a byte, else the text. */
    private static void send(int command, Object[] fields) {
        Message2 msg = new Message2((byte) command);
        try {
            DataOutputStream out = msg.writer();
            // With null fields, the message has no body.
            for (int i = 0; fields != null && i < fields.length; i++) {
                Object f = fields[i];
                // Each field is written in order: an Integer as 4 bytes, a Byte or Boolean as 1
                // byte, anything else as writeUTF text. The order must match what the server reads
                // for that command.
                if (f instanceof Integer) {
                    out.writeInt(((Integer) f).intValue());
                } else if (f instanceof Byte) {
                    out.writeByte(((Byte) f).byteValue());
                } else if (f instanceof Boolean) {
                    out.writeBoolean(((Boolean) f).booleanValue());
                } else {
                    out.writeUTF(f == null ? "" : f.toString());
                }
            }
        } catch (IOException e) {
            // On a write error, the message is still sent with the fields written so far.
            e.printStackTrace();
        }
        GameSocket.getInstance().send(msg);
    }

    private static Object asByte(int value) {
        // Keeps only the low 8 bits: 300 is sent as 44.
        return new Byte((byte) value);
    }

    private static Object asInt(int value) {
        return new Integer(value);
    }

    // account
    public final void login(String username, String password) {
        send(1, new Object[] {username, password, "2.1.5"});
    }

    public final void register(String username) {
        // The password is the one saved on the login screen, or empty if there is no login screen.
        send(2, new Object[] {username, Game.loginScreen == null ? "" : Game.loginScreen.savedPassword});
    }

    public final void changePassword(int kind, String oldPassword, String newPassword) {
        send(72, new Object[] {asByte(kind), oldPassword, newPassword});
    }

    /** A server text: 3 the questions often asked, 4 the terms of the game. */
    public final void requestInfo(int kind, int page) {
        send(10, new Object[] {asByte(kind), asByte(page)});
    }

    /** The clans (ClanScreen's "Top bang hội"). */
    public final void requestUpdate() {
        send(83, null);
    }

    public final void send(byte command, String text) {
        // A null text sends the command with no body.
        send(command, text == null ? null : new Object[] {text});
    }

    public final void sendRequest(byte kind, String text) {
        // Without a text, only the kind byte is sent.
        send(72, text == null ? new Object[] {asByte(kind)} : new Object[] {asByte(kind), text});
    }

    public final void sendRequest(int kind, int value) {
        send(72, new Object[] {asByte(kind), asInt(value)});
    }

    // lobby: games, rooms, tables
    /** Chooses the game (GameNetwork.selectGameMode's mode): the server answers with its rooms. */
    public final void chooseGame(int gameType) {
        send(6, new Object[] {asByte(gameType)});
    }

    public final void chooseGame(int gameType, int page) {
        send(6, new Object[] {asByte(gameType), asByte(page)});
    }

    public final void requestRoomList() {
        send(6, null);
    }

    /** The tables of a room. */
    public final void requestRoomList(int roomId) {
        send(87, new Object[] {asByte(roomId)});
    }

    /** "Cập nhật" (RoomListCommand) on the richest: the page shown, again. */
    public final void refreshRichest(String name) {
        // Asks again for the page the list shows; the name is not sent.
        requestRichest(Game.listScreen.page);
    }

    /** "Cập nhật" on the strongest of a kind. */
    public final void refreshStrongest(String name, int type) {
        requestStrongest(Game.listScreen.page, type);
    }

    /** "Cập nhật" on a clan's members: the page shown, asked as the list asks for it. */
    public final void refreshClanMembers(String owner, String name) {
        Game.listScreen.requestPage(Game.listScreen.page);
    }

    /** The clans (the clan list's page and its "Cập nhật"). */
    public final void requestClans() {
        send(83, null);
    }

    public final void joinRoom(int roomId) {
        send(7, new Object[] {asByte(roomId)});
    }

    public final void joinTable(int roomId, int tableId, String password) {
        send(8, new Object[] {asByte(roomId), asByte(tableId), password});
    }

    public final void autoJoin() {
        send(13, null);
    }

    public final void autoFindTable() {
        // The same command as autoJoin, with a byte 1 added.
        send(13, new Object[] {asByte(1)});
    }

    public final void leaveTable(int roomId, int tableId) {
        send(16, new Object[] {asByte(roomId), asByte(tableId)});
    }

    public final void leaveRoom(int roomId) {
        send(15, new Object[] {asByte(roomId)});
    }

    /** A table command (1 ready, 2 start, ...) of the own player. */
    public final void sendTableCommand(int roomId, int tableId, int command) {
        send(20, new Object[] {asByte(roomId), asByte(tableId), asByte(command)});
    }

    /** A table setting (the stake step, the number of players) of the owner. */
    public final void sendTableValue(int roomId, int tableId, int value) {
        send(19, new Object[] {asByte(roomId), asByte(tableId), asInt(value)});
    }

    /** A player's seat request at the table. */
    public final void kickFromTable(int roomId, int tableId, int playerId) {
        send(11, new Object[] {asByte(roomId), asByte(tableId), asInt(playerId)});
    }

    public final void sendStake(int roomId, int tableId, int stake) {
        send(56, new Object[] {asByte(roomId), asByte(tableId), asInt(stake)});
    }

    public final void enterTable(int roomId, int tableId, String password) {
        send(17, new Object[] {asByte(roomId), asByte(tableId), password});
    }

    /** Asks a player to the own table (87 (false, id)); he gets 87 (false, text, room, table). */
    public final void sendInvite(int playerId) {
        // Uses the same command, 87, as a room's tables; here the first field is a boolean, not
        // the room byte.
        send(87, new Object[] {new Boolean(false), asInt(playerId)});
    }

    /** The players of the waiting room, to invite from (87 (true)). */
    public final void requestWaitingList() {
        send(87, new Object[] {new Boolean(true)});
    }

    /** The seat request (room, table, password) as 8, as an invitation's "Có" (fk) sends it ("" none). */
    public final void acceptTableInvitation(int roomId, int tableId, String password) {
        // Sends exactly what joinTable sends.
        send(8, new Object[] {asByte(roomId), asByte(tableId), password});
    }

    /** A line of the table's chat (room, table, text). */
    public final void sendTableChat(int roomId, int tableId, String text) {
        send(9, new Object[] {asByte(roomId), asByte(tableId), text});
    }

    public final void answerClanInvitation(boolean accept, int clanId, int inviterId) {
        send(93, new Object[] {new Boolean(accept), asByte(clanId), asInt(inviterId)});
    }

    // friends and players
    public final void getList() {
        send(29, null);
    }

    public final void requestFriendList() {
        send(29, null);
    }

    public final void requestOwnItems() {
        send(94, null);
    }

    public final void addFriend(int playerId) {
        send(32, new Object[] {asInt(playerId)});
    }

    public final void removeFriend(int playerId) {
        send(33, new Object[] {asInt(playerId)});
    }

    public final void findFriend(String name) {
        send(36, new Object[] {name});
    }

    public final void requestPlayerInfo(int playerId) {
        send(34, new Object[] {asInt(playerId)});
    }

    public final void requestStrongest(int page, int kind) {
        send(30, new Object[] {asByte(page), asByte(kind)});
    }

    public final void requestRichest(int page) {
        send(31, new Object[] {asByte(page)});
    }

    public final void transfer(String name, int amount) {
        send(98, new Object[] {name, asInt(amount)});
    }

    // clans
    public final void requestClanInfo(int clanId) {
        send(81, new Object[] {asInt(clanId)});
    }

    public final void sendClanRequest(int clanId, int kind) {
        send(82, new Object[] {asInt(clanId), asByte(kind)});
    }

    public final void inviteToClan(String name) {
        send(78, new Object[] {name});
    }

    public final void kickMember(int playerId) {
        send(79, new Object[] {asInt(playerId)});
    }

    public final void leaveClan() {
        send(80, null);
    }

    /** A chat line to a conversation (a friend, the clan). */
    public final void sendPrivateMessage(int playerId, String text) {
        send(5, new Object[] {asInt(playerId), text});
    }

    public final void sendClanMessage(int clanId, String text) {
        send(90, new Object[] {asInt(clanId), text});
    }

    // shop, avatars, cards
    public final void requestTopUpOffers() {
        send(44, null);
    }

    public final void requestShopItems() {
        send(75, null);
    }

    public final void requestAvatars() {
        send(39, null);
    }

    public final void requestProfile() {
        send(40, null);
    }

    public final void buyItem(int itemId, int kind) {
        send(43, new Object[] {asInt(itemId), asByte(kind)});
    }

    /** Buys an avatar (buyAvatar) or an item (buyShopItem) as buyItem does: way 1 money, 2 gold. */
    public final void buyAvatar(int itemId, int way) {
        // way is sent as buyItem's kind byte.
        buyItem(itemId, way);
    }

    public final void buyShopItem(int itemId, int way) {
        buyItem(itemId, way);
    }

    /** Saves the profile edited in Context: relationship and gender. */
    public final void saveProfile(ContextState state) {
        send(41, new Object[] {asByte(state.relationship), asByte(state.gender)});
    }

    /** The feedback ("Góp ý") text, as program 2 ServerSender.sendFeedback. */
    public final void sendFeedback(String text) {
        send(96, new Object[] {text});
    }

    public final void submitCard(String cardCode, String serial, String code) {
        send(88, new Object[] {cardCode, serial, code}); // as program 2 ServerSender.sendScratchCard
    }

    public final void requestImage(int imageId) {
        send(38, new Object[] {asInt(imageId)});
    }

    public final void requestImageAt(int kind, int imageId, int size) {
        send(77, new Object[] {asByte(kind), asInt(imageId), asByte(size)});
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("w");
    }

    public static void staticSuperCleaningRoutine() {
        // The next getInstance after a restart makes a new Bank.
        instance = null;
    }
}
