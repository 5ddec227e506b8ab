/*
 * Sends table packets over the GameSocket taken when the sender is created. Each method builds a
 * Message2 with a fixed code, writes the room and table ids and any payload, sends the message and
 * then finishes it. An exception while writing is caught without a report, and the message is sent
 * anyway.
 */
package unnamed;

import calrarel.CalraRel;

public final class SocialPacketSender {
    public static SocialPacketSender instance;
    GameSocket connection = GameSocket.getInstance();

    static {
        CalraRel.classLoaded("aj");
    }

    public final void sendCards(byte roomId, byte tableId, byte[] cards) {
        Message2 m = new Message2((byte) 21);

        try {
            m.writer().writeByte(roomId);
            m.writer().writeByte(tableId);
            // A count byte comes before the cards, so the receiver can tell how many bytes follow;
            // e.g. three cards are sent as 3 and then three card bytes.
            m.writer().writeByte(cards.length);

            for (int i = 0; i < cards.length; ++i) {
                m.writer().write(cards[i]);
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
