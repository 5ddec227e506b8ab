/*
 * Sends bet and fold packets for a room and table over the GameSocket taken when the sender is
 * created. Each send method first builds a new Message2 in the packet field and writes its bytes,
 * then calls dispatchPacket, which sends the packet and calls finish on it.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

public final class PacketSender4 {
    private GameSocket connection = GameSocket.getInstance();
    /**
     * Shared between the send methods and dispatchPacket, so one send must complete before another
     * begins.
     */
    private Message2 packet;
    public static PacketSender4 instance;

    static {
        CalraRel.classLoaded("de");
    }

    private void dispatchPacket() {
        connection.send(packet);
        packet.finish();
    }

    public final void sendBet(byte roomId, byte tableId, int amount) {
        packet = new Message2((byte) 21);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeInt(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dispatchPacket();
    }

    public final void sendFold(byte roomId, byte tableId) {
        packet = new Message2((byte) 49);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dispatchPacket();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("de");
    }

    // Clears static state when the CalraRel container unloads the application.
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
