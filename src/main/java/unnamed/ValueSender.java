/*
 * Sends three game-move packets over the shared NetworkClient. Type 21 carries room, table and a
 * move position. Type 22 carries a position with a start point and step. Type 24 carries a yes/no
 * answer. Each method writes its fields, sends the packet and closes it, even when a write fails.
 */
package unnamed;

import calrarel.CalraRel;

public final class ValueSender {
    private NetworkClient connection = NetworkClient.getInstance();
    public static ValueSender instance;

    static {
        CalraRel.classLoaded("lf");
    }

    public final void sendMove(byte roomId, byte tableId, byte x, byte y) {
        Packet packet = new Packet((byte) 21);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeByte(x);
            packet.writer().writeByte(y);
        } catch (Exception e) {
            // Only this method prints the stack trace; the other two ignore write errors.
            e.printStackTrace();
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendWinningMove(byte roomId, byte tableId, int startX, int startY, int stepX, int stepY, int x, int y) {
        Packet packet = new Packet((byte) 22);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            // The wire order differs from the parameter order: x and y go first, then startX,
            // startY, stepX and stepY.
            packet.writer().writeByte(x);
            packet.writer().writeByte(y);
            packet.writer().writeByte(startX);
            packet.writer().writeByte(startY);
            packet.writer().writeByte(stepX);
            packet.writer().writeByte(stepY);
        } catch (Exception e) {
        }
        connection.send(packet);
        packet.close();
    }

    public final void sendDrawAnswer(byte roomId, byte tableId, boolean accept) {
        Packet packet = new Packet((byte) 24);
        try {
            packet.writer().writeByte(roomId);
            packet.writer().writeByte(tableId);
            packet.writer().writeBoolean(accept);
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
