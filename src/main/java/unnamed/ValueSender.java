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
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(subType);
            packet.getOutput().writeByte(value1);
            packet.getOutput().writeByte(value2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendEightValues(byte type, byte subType, int value1, int value2, int value3, int value4, int value5, int value6) {
        Packet packet = new Packet((byte) 22);
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(subType);
            packet.getOutput().writeByte(value5);
            packet.getOutput().writeByte(value6);
            packet.getOutput().writeByte(value1);
            packet.getOutput().writeByte(value2);
            packet.getOutput().writeByte(value3);
            packet.getOutput().writeByte(value4);
        } catch (Exception e) {
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendFlag(byte type, byte subType, boolean flag) {
        Packet packet = new Packet((byte) 24);
        try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(subType);
            packet.getOutput().writeBoolean(flag);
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
