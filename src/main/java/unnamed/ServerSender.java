package unnamed;

import java.io.IOException;
import java.util.Vector;

import calrarel.CalraRel;

public final class ServerSender {

    private NetworkClient connection = NetworkClient.getInstance();
    private static ServerSender instance;

    static {
        CalraRel.classLoaded("wh");
    }

    public static ServerSender getInstance() {
        if (instance == null) {
            instance = new ServerSender();
        }
        return instance;
    }

    public final void requestPlayerList() {
        Packet packet = new Packet((byte) 6);
        this.connection.send(packet);
        packet.close();
    }

    public final void requestTableState() {
        Packet packet = new Packet((byte) 28);
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTargetedText(byte targetId, byte tableIndex, String message) {
        Packet packet = new Packet((byte) 9);
        try {
            packet.writer().writeByte(targetId);
            packet.writer().writeByte(tableIndex);
            packet.writer().writeUTF(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTwoBytesAndInt(byte category, byte subId, int value) {
        Packet packet = new Packet((byte) 56);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
            packet.writer().writeByte(value);
        } catch (Exception ignored) {
        }
        this.connection.send(packet);
    }

    public final void sendOpcode8Text(byte category, byte subId, String message) {
        Packet packet = new Packet((byte) 8);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
            packet.writer().writeUTF(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTwoBytes(byte category, byte subId) {
        Packet packet = new Packet((byte) 15);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendFlagCommand(byte category, byte subId, boolean flag) {
        Packet packet = new Packet((byte) 16);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
            packet.writer().writeBoolean(flag);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendIntCommand19(byte category, byte subId, int value) {
        Packet packet = new Packet((byte) 19);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
            packet.writer().writeInt(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendNamedCommand(byte category, byte subId, String message) {
        Packet packet = new Packet((byte) 18);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
            packet.writer().writeUTF(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendIntCommand11(byte category, byte subId, int value) {
        Packet packet = new Packet((byte) 11);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
            packet.writer().writeInt(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTwoByteCommand20(byte category, byte subId) {
        Packet packet = new Packet((byte) 20);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendHandshake() {
        Packet packet = new Packet((byte) -1);
        try {
            packet.writer().writeByte(3);
        } catch (IOException ignored) {
        }
        this.connection.send(packet);
        packet = new Packet((byte) 58);
        try {
            packet.writer().writeByte(0);
            packet.writer().writeByte(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendLogin(String username, String password, String photoToken) {
        Packet packet = new Packet((byte) 1);

        try {
            packet.writer().writeUTF(username);
            packet.writer().writeUTF(password);
            packet.writer().writeUTF(photoToken);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public final void sendCommand61(int value) {
        Packet packet = new Packet((byte) 61);
        try {
            packet.writer().writeByte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendSingleByte(byte value) {
        Packet packet = new Packet((byte) 71);
        try {
            packet.writer().writeByte(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void requestRichList(int category) {
        GameUtil.log("do rich list");
        Packet packet = new Packet((byte) 31);
        try {
            packet.writer().writeByte(category);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendStrongList(int category, byte subId) {
        GameUtil.log("do Strong list");
        GameUtil.log(new StringBuffer("page: ").append(category).toString());
        Packet packet = new Packet((byte) 30);
        try {
            packet.writer().writeByte(category);
            packet.writer().writeByte(subId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTextCommand35(String text) {
        Packet packet = new Packet((byte) 35);
        try {
            packet.writer().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void requestCancel() {
        Packet packet = new Packet((byte) 29);
        this.connection.send(packet);
        packet.close();
    }

    public final void sendTextCommand36(String text) {
        Packet packet = new Packet((byte) 36);
        try {
            packet.writer().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendIntCommand32(int value) {
        Packet packet = new Packet((byte) 32);
        try {
            packet.writer().writeInt(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendIntCommand33(int value) {
        Packet packet = new Packet((byte) 33);
        try {
            packet.writer().writeInt(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortCommand(short value) {
        Packet packet = new Packet((byte) 38);
        try {
            packet.writer().writeShort(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendIdAndName(int id, String name) {
        Packet packet = new Packet((byte) 5);

        try {
            packet.writer().writeInt(id);
            packet.writer().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.connection.send(packet);
        packet.close();
    }

    public final void sendCommand40() {
        Packet packet = new Packet((byte) 40);
        this.connection.send(packet);
        packet.close();
    }

    public final void sendCommand39() {
        Packet packet = new Packet((byte) 39);
        this.connection.send(packet);
        packet.close();
    }

    public final void sendShortAndByte(short id, int value) {
        Packet packet = new Packet((byte) 43);
        try {
            packet.writer().writeShort(id);
            packet.writer().writeByte(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendCommand44() {
        Packet packet = new Packet((byte) 44);
        this.connection.send(packet);
    }

    public final void sendByteAndText(byte action, String data) {
        if (data == null) {
            data = "";
        }
        Packet packet = new Packet((byte) 72);
        try {
            packet.writer().writeByte(action);
            packet.writer().writeUTF(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendPairText(byte action, String first, String second) {
        Packet packet = new Packet((byte) 72);
        try {
            packet.writer().writeByte(7);
            packet.writer().writeUTF(first);
            packet.writer().writeUTF(second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendThreeBytes(int first, int second, int third) {
        Packet packet = new Packet((byte) 74);
        try {
            packet.writer().writeByte(first);
            packet.writer().writeByte(second);
            packet.writer().writeByte(third);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteShortByte(int first, int second, int third) {
        Packet packet = new Packet((byte) 77);
        try {
            packet.writer().writeByte(first);
            packet.writer().writeShort(second);
            packet.writer().writeByte(third);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
        packet.close();
    }

    public final void sendCommand75() {
        Packet packet = new Packet((byte) 75);
        this.connection.send(packet);
    }

    public final void sendShortAndByteB(int id, int value) {
        Packet packet = new Packet((byte) 76);
        try {
            packet.writer().writeShort(id);
            packet.writer().writeByte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.connection.send(packet);
    }

    public final void sendText78(String text) {
        Packet packet = new Packet((byte) 78);
        try {
            packet.writer().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendShortByte82(int id, int value) {
        Packet packet = new Packet((byte) 82);
        try {
            packet.writer().writeShort(id);
            packet.writer().writeByte(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendShort81(int id) {
        Packet packet = new Packet((byte) 81);
        try {
            packet.writer().writeShort(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendBoolShortInt(boolean flag, int id, int value) {
        Packet packet = new Packet((byte) 79);
        try {
            packet.writer().writeBoolean(flag);
            packet.writer().writeShort(id);
            packet.writer().writeInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendCommand80() {
        Packet packet = new Packet((byte) 80);
        this.connection.send(packet);
    }

    public final void sendCommand83() {
        Packet packet = new Packet((byte) 83);
        this.connection.send(packet);
    }

    public final void sendCommand94() {
        Packet packet = new Packet((byte) 94);
        this.connection.send(packet);
    }

    public final void sendInt85(int value) {
        Packet packet = new Packet((byte) 85);
        try {
            packet.writer().writeInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendTextAndInt(String text, int value) {
        Packet packet = new Packet((byte) 17);
        try {
            packet.writer().writeUTF(text);
            packet.writer().writeInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteByteInt(int first, int second, int value) {
        Packet packet = new Packet((byte) 86);
        try {
            packet.writer().writeByte(first);
            packet.writer().writeByte(second);
            packet.writer().writeInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendBoolTrue87() {
        Packet packet = new Packet((byte) 87);
        try {
            packet.writer().writeBoolean(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendBoolFalseInt(int value) {
        Packet packet = new Packet((byte) 87);
        try {
            packet.writer().writeBoolean(false);
            packet.writer().writeInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendTripleText(String text1, String text2, String text3) {
        Packet packet = new Packet((byte) 88);
        try {
            packet.writer().writeUTF(text1);
            packet.writer().writeUTF(text2);
            packet.writer().writeUTF(text3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteOptionalInt(int action, int itemType) {
        Packet packet = new Packet((byte) 95);
        try {
            packet.writer().writeByte(action);
            if (action == 0) {
                packet.writer().writeInt(itemType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendByteIntText(int action, int id, String text) {
        Packet packet = new Packet((byte) 95);
        try {
            packet.writer().writeByte(5);
            packet.writer().writeInt(id);
            packet.writer().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendInt90(int value) {
        Packet packet = new Packet((byte) 90);
        try {
            packet.writer().writeInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendPlayerSlots(Vector slots) {
        Packet packet = new Packet((byte) 93);

        try {
            packet.writer().writeBoolean(false);
            packet.writer().writeShort(slots.size());

            for (int i = 0; i < slots.size(); i++) {
                ItemInfo item = (ItemInfo) slots.elementAt(i);
                packet.writer().writeShort(item.icon.frameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendBoolTrue93() {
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

    public final void sendText96(String text) {
        Packet packet = new Packet((byte) 96);
        try {
            packet.writer().writeUTF(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    public final void sendPlayerInfo(uy info) {
        Packet packet = new Packet((byte) 41);

        try {
            packet.writer().writeUTF(info.sender);
            packet.writer().writeByte(info.level);
            packet.writer().writeShort(info.kind);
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

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wh");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
