package unnamed;

import calrarel.CalraRel;

public final class CommandSender {
    NetworkClient connection = NetworkClient.getInstance();
    public static CommandSender instance;

    static {
        CalraRel.classLoaded("lc");
    }

    public final void sendData(byte type, byte subType, byte[] data) {
        Packet packet = new Packet((byte) 21);
        try {
            packet.writer().writeByte(type);
            packet.writer().writeByte(subType);
            packet.writer().writeByte(data.length);
            for (int i = 0; i < data.length; i++) {
                packet.writer().write(data[i]);
            }
        } catch (Exception e) {
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendCommand(byte type, byte subType) {
        Packet packet = new Packet((byte) 49);
        try {
            packet.writer().writeByte(type);
            packet.writer().writeByte(subType);
        } catch (Exception e) {
        }
        connection.send(packet);
        packet.close();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lc");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
