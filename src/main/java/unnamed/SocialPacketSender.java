package unnamed;

import calrarel.CalraRel;

public final class SocialPacketSender {
    public static SocialPacketSender instance;
    GameSocket connection = GameSocket.getInstance();

    static {
        CalraRel.classLoaded("aj");
    }

    public final void sendData(byte roomId, byte tableId, byte[] data) {
        Message2 m = new Message2((byte) 21);

        try {
            m.writer().writeByte(roomId);
            m.writer().writeByte(tableId);
            m.writer().writeByte(data.length);

            for (int i = 0; i < data.length; ++i) {
                m.writer().write(data[i]);
            }
        } catch (Exception e) {
        }

        connection.send(m);
        m.finish();
    }

    public final void sendCommand(byte roomId, byte tableId) {
        Message2 m = new Message2((byte) 49);

        try {
            m.writer().writeByte(roomId);
            m.writer().writeByte(tableId);
        } catch (Exception e) {
        }

        connection.send(m);
        m.finish();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("aj");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
