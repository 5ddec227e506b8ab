/*
 * Builds outgoing requests and sends them through one shared NetworkClient. Each send method
 * creates a Packet with a command byte, writes that command's fields in a fixed order through
 * packet.writer(), and then passes the packet to connection.send; some of them then call close. A
 * write failure is printed or ignored and the packet is still sent with whatever was written,
 * except in sendLogin, where send sits inside the try. Commands 72, 87, 93 and 95 are shared by
 * several methods, which are told apart by the first field written. getInstance creates a single
 * instance lazily, and staticSuperCleaningRoutine drops it.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import calrarel.CalraRel;

/**
 * Holds no per-request state; each method builds and sends a fresh packet, so calls can come in
 * any order.
 */
public final class ServerSender {

    /**
     * Fetched once when this sender is built, so it keeps whatever NetworkClient.getInstance
     * returned at that moment until staticSuperCleaningRoutine lets getInstance build a new
     * sender.
     */
    private NetworkClient connection = NetworkClient.getInstance();
    private static ServerSender instance;

    static {
        CalraRel.classLoaded("wh");
    }

    /**
     * Creates the sender on first call and returns that same object until
     * staticSuperCleaningRoutine sets instance back to null.
     */
    public static ServerSender getInstance() {
        if (instance == null) {
            instance = new ServerSender();
        }
        return instance;
    }

    /**
     * Command 6 has no payload; the packet is closed right after sending.
     */
    public final void requestRoomList() {
        Packet packet = new Packet((byte) 6);
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 28 likewise carries no fields.
     */
    public final void requestFreeTable() {
        Packet packet = new Packet((byte) 28);
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Payload is the room byte, the table byte, then the message as a UTF string; commands 8 and
     * 18 below use the same three-field layout.
     */
    public final void sendTableChat(byte roomId, byte tableId, String message) {
        Packet packet = new Packet((byte) 9);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeUTF(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Room, table and value are all written with writeByte; any exception is swallowed without
     * output and the packet is sent anyway.
     */
    public final void sendTakeCard(byte roomId, byte tableId, int value) {
        Packet packet = new Packet((byte) 56);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeByte(value);
        } catch (Exception ignored) {
        }
        this.connection.send(packet);
    }

    public final void sendJoinTable(byte roomId, byte tableId, String password) {
        Packet packet = new Packet((byte) 8);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeUTF(password);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 15 sends only the two table ids.
     */
    public final void sendLeaveTable(byte roomId, byte tableId) {
        Packet packet = new Packet((byte) 15);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Adds one boolean after the two ids.
     */
    public final void sendFlagCommand(byte roomId, byte tableId, boolean flag) {
        Packet packet = new Packet((byte) 16);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeBoolean(flag);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Unlike most table commands, the action here is written as a full int after the two id bytes.
     */
    public final void sendReadyOrStart(byte roomId, byte tableId, int action) {
        Packet packet = new Packet((byte) 19);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeInt(action);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTablePassword(byte roomId, byte tableId, String password) {
        Packet packet = new Packet((byte) 18);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeUTF(password);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * The player id goes out as an int after the room and table bytes.
     */
    public final void sendKickPlayer(byte roomId, byte tableId, int playerId) {
        Packet packet = new Packet((byte) 11);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeInt(playerId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 20 with just the room and table bytes as payload.
     */
    public final void sendTwoByteCommand20(byte roomId, byte tableId) {
        Packet packet = new Packet((byte) 20);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Sends two packets in this order: command -1 with a single byte 3, then command 58 with two
     * zero bytes.
     */
    public final void sendHandshake() {
        Packet packet = new Packet((byte) -1);
        try {
            packet.writer().writeByte(3);
        } catch (IOException ignored) {
        }
        this.connection.send(packet);
        // The variable is reused for the second packet; the first has already been handed to send.
        packet = new Packet((byte) 58);
        try {
            packet.writer().writeByte(0);
            packet.writer().writeByte(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Username, password and version are written as three UTF strings in that order.
     */
    public final void sendLogin(String username, String password, String version) {
        Packet packet = new Packet((byte) 1);

        try {
            packet.writer().writeUTF(username);
            packet.writer().writeUTF(password);
            packet.writer().writeUTF(version);
            // Send and close sit inside the try, so a failed write sends nothing, unlike the other
            // methods here.
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The mode is written as a single byte, with no table ids.
     */
    public final void sendGameMode(int mode) {
        Packet packet = new Packet((byte) 61);
        try {
            packet.writer().writeByte(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Only the room byte is sent, without a table id.
     */
    public final void requestTableList(byte roomId) {
        Packet packet = new Packet((byte) 71);
        try {
            packet.writer().writeByte(roomId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Logs before sending; the page goes out as one byte.
     */
    public final void requestRichList(int page) {
        GameUtil.log("do rich list");
        Packet packet = new Packet((byte) 31);
        try {
            packet.writer().writeByte(page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * The layout is the page byte, then the type byte; both log lines run before the packet is
     * built.
     */
    public final void requestStrongList(int page, byte type) {
        GameUtil.log("do Strong list");
        GameUtil.log(new StringBuffer("page: ").append(page).toString());
        Packet packet = new Packet((byte) 30);
        try {
            packet.writer().writeByte(page);
            packet.writer().writeByte(type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Command 35 carries just the name as one UTF string.
     */
    public final void sendRegisterName(String name) {
        Packet packet = new Packet((byte) 35);
        try {
            packet.writer().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void requestFriendList() {
        Packet packet = new Packet((byte) 29);
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Same one-string layout as sendRegisterName, under command 36.
     */
    public final void requestPlayerSearch(String name) {
        Packet packet = new Packet((byte) 36);
        try {
            packet.writer().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Commands 32 and 33 share the layout of a single int player id and differ only in the command
     * byte.
     */
    public final void sendAddFriend(int playerId) {
        Packet packet = new Packet((byte) 32);
        try {
            packet.writer().writeInt(playerId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendRemoveFriend(int playerId) {
        Packet packet = new Packet((byte) 33);
        try {
            packet.writer().writeInt(playerId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * The avatar id is written as a short.
     */
    public final void requestAvatarImage(short avatarId) {
        Packet packet = new Packet((byte) 38);
        try {
            packet.writer().writeShort(avatarId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Player id as an int first, then the text as a UTF string.
     */
    public final void sendPrivateMessage(int playerId, String text) {
        Packet packet = new Packet((byte) 5);

        try {
            packet.writer().writeInt(playerId);
            packet.writer().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void requestProfile() {
        Packet packet = new Packet((byte) 40);
        this.connection.send(packet);
        packet.close();
    }

    public final void requestAvatarShop() {
        Packet packet = new Packet((byte) 39);
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Avatar id as a short, followed by the payment choice as one byte.
     */
    public final void buyAvatar(short avatarId, int payment) {
        Packet packet = new Packet((byte) 43);
        try {
            packet.writer().writeShort(avatarId);
            packet.writer().writeByte(payment);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Command 44 has no payload.
     */
    public final void requestTopUpOffers() {
        Packet packet = new Packet((byte) 44);
        this.connection.send(packet);
    }

    /**
     * Command 72 starts with an action byte that selects the request; sendChangePassword uses the
     * same command.
     */
    public final void sendPlatformRequest(byte action, String text) {
        // A null text becomes the empty string, so a string is always written after the action
        // byte.
        if (text == null) {
            text = "";
        }
        Packet packet = new Packet((byte) 72);
        try {
            packet.writer().writeByte(action);
            packet.writer().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * The first field is the fixed sub-action 7, followed by the old and new passwords as UTF
     * strings.
     */
    public final void sendChangePassword(byte action, String oldPassword, String newPassword) {
        Packet packet = new Packet((byte) 72);
        try {
            packet.writer().writeByte(7);
            packet.writer().writeUTF(oldPassword);
            packet.writer().writeUTF(newPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Room, table and seat count are each written as one byte.
     */
    public final void sendSeatCount(int roomId, int tableId, int seats) {
        Packet packet = new Packet((byte) 74);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeByte(seats);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * The layout is a kind byte, an id short and a row byte, four bytes in total.
     */
    public final void requestImage(int kind, int id, int row) {
        Packet packet = new Packet((byte) 77);
        try {
            packet.writer().writeByte(kind);
            packet.writer().writeShort(id);
            packet.writer().writeByte(row);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void requestItemShop() {
        Packet packet = new Packet((byte) 75);
        this.connection.send(packet);
    }

    /**
     * Same layout as buyAvatar, a short id then a payment byte, but under command 76.
     */
    public final void buyItem(int itemId, int payment) {
        Packet packet = new Packet((byte) 76);
        try {
            packet.writer().writeShort(itemId);
            packet.writer().writeByte(payment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.connection.send(packet);
    }

    /**
     * The name is the whole payload.
     */
    public final void sendGuildInvite(String name) {
        Packet packet = new Packet((byte) 78);
        try {
            packet.writer().writeUTF(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Guild id as a short, then the page as a byte.
     */
    public final void requestGuildMembers(int guildId, int page) {
        Packet packet = new Packet((byte) 82);
        try {
            packet.writer().writeShort(guildId);
            packet.writer().writeByte(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void requestGuildPage(int guildId) {
        Packet packet = new Packet((byte) 81);
        try {
            packet.writer().writeShort(guildId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * The answer flag, the guild id short and the owner id int make seven bytes in total.
     */
    public final void sendGuildInviteAnswer(boolean accept, int guildId, int ownerId) {
        Packet packet = new Packet((byte) 79);
        try {
            packet.writer().writeBoolean(accept);
            packet.writer().writeShort(guildId);
            packet.writer().writeInt(ownerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Commands 80 and 83 below carry no fields.
     */
    public final void sendLeaveGuild() {
        Packet packet = new Packet((byte) 80);
        this.connection.send(packet);
    }

    public final void requestGuildList() {
        Packet packet = new Packet((byte) 83);
        this.connection.send(packet);
    }

    public final void requestOwnItems() {
        Packet packet = new Packet((byte) 94);
        this.connection.send(packet);
    }

    /**
     * The member id is written as an int.
     */
    public final void sendRemoveGuildMember(int memberId) {
        Packet packet = new Packet((byte) 85);
        try {
            packet.writer().writeInt(memberId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Recipient name as a UTF string, then the amount as an int.
     */
    public final void sendMoneyTransfer(String name, int amount) {
        Packet packet = new Packet((byte) 17);
        try {
            packet.writer().writeUTF(name);
            packet.writer().writeInt(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Room and table bytes, followed by the stake as an int.
     */
    public final void sendStake(int roomId, int tableId, int stake) {
        Packet packet = new Packet((byte) 86);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeInt(stake);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Command 87 with true and nothing more asks for the waiting room; sendInvite writes false
     * plus a player id instead.
     */
    public final void requestWaitingRoom() {
        Packet packet = new Packet((byte) 87);
        try {
            packet.writer().writeBoolean(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendInvite(int playerId) {
        Packet packet = new Packet((byte) 87);
        try {
            packet.writer().writeBoolean(false);
            packet.writer().writeInt(playerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Three UTF strings, in the order card code, serial, code.
     */
    public final void sendScratchCard(String cardCode, String serial, String code) {
        Packet packet = new Packet((byte) 88);
        try {
            packet.writer().writeUTF(cardCode);
            packet.writer().writeUTF(serial);
            packet.writer().writeUTF(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * The hash int follows only when action is 0; any other action sends the single action byte.
     */
    public final void requestPage(int action, int hash) {
        Packet packet = new Packet((byte) 95);
        try {
            packet.writer().writeByte(action);
            if (action == 0) {
                packet.writer().writeInt(hash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Shares command 95 with requestPage; the first byte is the fixed sub-action 5, then the guild
     * id int and the text.
     */
    public final void sendGuildMessage(int action, int guildId, String text) {
        Packet packet = new Packet((byte) 95);
        try {
            packet.writer().writeByte(5);
            packet.writer().writeInt(guildId);
            packet.writer().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * The hash is the only field, written as an int.
     */
    public final void sendSupportHash(int hash) {
        Packet packet = new Packet((byte) 90);
        try {
            packet.writer().writeInt(hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * A leading false marks a slot list, where requestGreetings sends true; then come a short
     * count and one frameIndex short per element, so three slots make 1 + 2 + 6 = 9 bytes.
     */
    public final void sendPlayerSlots(Vector slots) {
        Packet packet = new Packet((byte) 93);

        try {
            packet.writer().writeBoolean(false);
            packet.writer().writeShort(slots.size());

            for (int i = 0; i < slots.size(); i++) {
                // Each element must be an ItemInfo; any other element, or a null slots vector,
                // throws, the catch prints it, and the packet goes out with only the fields
                // written so far.
                ItemInfo item = (ItemInfo) slots.elementAt(i);
                packet.writer().writeShort(item.icon.frameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void requestGreetings() {
        Packet packet = new Packet((byte) 93);
        try {
            packet.writer().writeBoolean(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    // asks for a player's record (name, money, level, wins, losses, draws, quits); the reply is command 34
    public final void requestPlayerInfo(int playerId) {
        Packet packet = new Packet((byte) 34);
        try {
            packet.writer().writeInt(playerId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    /**
     * The feedback text is the whole payload.
     */
    public final void sendFeedback(String text) {
        Packet packet = new Packet((byte) 96);
        try {
            packet.writer().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Writes the name, a gender byte, a relationship short and three strings from info, then the
     * session title as the last field.
     */
    public final void sendProfile(uy info) {
        Packet packet = new Packet((byte) 41);

        try {
            packet.writer().writeUTF(info.name);
            packet.writer().writeByte(info.gender);
            packet.writer().writeShort(info.relationship);
            packet.writer().writeUTF(info.extra);
            packet.writer().writeUTF(info.text);
            packet.writer().writeUTF(info.timestamp);
            // the default placeholder status is sent as an empty string
            if (GameMidlet2.session.title.equals("B\u1ea1n \u0111ang ngh\u0129 g\u00ec?")) {
                packet.writer().writeUTF("");
            } else {
                packet.writer().writeUTF(GameMidlet2.session.title);
            }
        } catch (IOException ignored) {
        }

        this.connection.send(packet);
        packet.close();
    }

    /**
     * Repeats the classLoaded call that the static initializer makes.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wh");
    }

    /**
     * Dropping instance makes the next getInstance build a new sender with a freshly fetched
     * connection.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
