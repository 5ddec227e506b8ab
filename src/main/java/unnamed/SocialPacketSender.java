package unnamed;

import calrarel.CalraRel;

public final class SocialPacketSender {
    public static SocialPacketSender instance;
    GameSocket connection = GameSocket.getInstance();

    static {
        CalraRel.classLoaded("aj");
    }

    public final void sendData(byte data1, byte typeTrans, byte[] data) {
        Message2 m = new Message2((byte) 21);

        try {
            m.writer().writeByte(data1);
            m.writer().writeByte(typeTrans);
            m.writer().writeByte(data.length);

            for (int i = 0; i < data.length; ++i) {
                m.writer().write(data[i]);
            }
        } catch (Exception e) {
        }

        connection.send(m);
        m.finish();
    }

    public final void sendCommand(byte command, byte optional) {
        Message2 m = new Message2((byte) 49);

        try {
            m.writer().writeByte(command);
            m.writer().writeByte(optional);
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
