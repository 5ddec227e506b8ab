package unnamed;

import calrarel.CalraRel;

public final class ValueSender {
    private NetworkClient connection = NetworkClient.getInstance();
    public static ValueSender instance;

    static {
        CalraRel.classLoaded("lf");
    }

    public final void sendFourBytes(byte type, byte subType, byte value1, byte value2) {
        Packet packet = new Packet((byte) 21);
        try {
            packet.writer().writeByte(type);
            packet.writer().writeByte(subType);
            packet.writer().writeByte(value1);
            packet.writer().writeByte(value2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendEightValues(byte type, byte subType, int value1, int value2, int value3, int value4, int value5, int value6) {
        Packet packet = new Packet((byte) 22);
        try {
            packet.writer().writeByte(type);
            packet.writer().writeByte(subType);
            packet.writer().writeByte(value5);
            packet.writer().writeByte(value6);
            packet.writer().writeByte(value1);
            packet.writer().writeByte(value2);
            packet.writer().writeByte(value3);
            packet.writer().writeByte(value4);
        } catch (Exception e) {
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendFlag(byte type, byte subType, boolean flag) {
        Packet packet = new Packet((byte) 24);
        try {
            packet.writer().writeByte(type);
            packet.writer().writeByte(subType);
            packet.writer().writeBoolean(flag);
        } catch (Exception e) {
        }
        connection.send(packet);
        packet.close();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lf");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
