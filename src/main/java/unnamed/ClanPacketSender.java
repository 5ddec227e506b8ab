package unnamed;

import calrarel.CalraRel;

public final class ClanPacketSender {
    public static ClanPacketSender instance;

    private GameSocket connection = GameSocket.getInstance();

    static {
        CalraRel.classLoaded("am");
    }

    public final void sendFourBytes(byte clanId, byte memberId, byte action, byte subAction) {
        Message2 m = new Message2((byte) 21);
        try {
            m.writer().writeByte(clanId);
            m.writer().writeByte(memberId);
            m.writer().writeByte(action);
            m.writer().writeByte(subAction);
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }

        connection.send(m);
        m.finish();
    }

    public final void sendStats(byte clanId, byte memberId, int strength, int agility, int intelligence, int luck, int history, int speed) {
        Message2 m = new Message2((byte) 22);

        try {
            m.writer().writeByte(clanId);
            m.writer().writeByte(memberId);
            m.writer().writeByte(history);
            m.writer().writeByte(speed);
            m.writer().writeByte(strength);
            m.writer().writeByte(agility);
            m.writer().writeByte(intelligence);
            m.writer().writeByte(luck);
        } catch (Exception ex) {
        }

        connection.send(m);
        m.finish();
    }

    public final void sendFlag(byte clanId, byte index, boolean value) {
        Message2 m = new Message2((byte) 24);

        try {
            m.writer().writeByte(clanId);
            m.writer().writeByte(index);
            m.writer().writeBoolean(value);
        } catch (Exception ex) {
        }

        connection.send(m);
        m.finish();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("am");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
