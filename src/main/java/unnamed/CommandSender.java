/*
 * Builds and sends two table-level packets over the shared NetworkClient. Type 21 carries a room
 * id, a table id, a card count and then the card bytes. Type 49 carries only the room and table
 * ids. Each method creates a packet, writes its fields, sends it and closes it.
 */
package unnamed;

import calrarel.CalraRel;

public final class CommandSender {
    NetworkClient connection = NetworkClient.getInstance();
    public static CommandSender instance;

    static {
        CalraRel.classLoaded("lc");
    }

    public final void sendCards(byte roomId, byte tableId, byte[] cards) {
        Packet packet = new Packet((byte) 21);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            // The count goes ahead of the card bytes, so the card list is length-prefixed.
            packet.writer().writeByte(cards.length);
            for (int i = 0; i < cards.length; i++) {
                packet.writer().write(cards[i]);
            }
        } catch (Exception e) {
        }
        // Write errors are swallowed, so the packet is still sent and closed with whatever fields
        // were written.
        connection.send(packet);
        packet.close();
    }

    public final void sendCommand(byte roomId, byte tableId) {
        Packet packet = new Packet((byte) 49);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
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
