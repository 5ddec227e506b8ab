/*
 * Builds and sends table packets over a GameSocket. Each method creates a Message2 with a fixed
 * command code, writes the room and table ids and then its own arguments, sends the message and
 * then calls finish on it. A failure while writing is caught, and the message is still sent with
 * whatever was written before the failure.
 */
package unnamed;

import calrarel.CalraRel;

public final class ClanPacketSender {
    public static ClanPacketSender instance;

    /**
     * Taken once per sender object, when it is created, so a later change to what
     * GameSocket.getInstance returns does not reach this sender.
     */
    private GameSocket connection = GameSocket.getInstance();

    static {
        CalraRel.classLoaded("am");
    }

    public final void sendMove(byte roomId, byte tableId, byte moveFrom, byte moveTo) {
        Message2 m = new Message2((byte) 21);
        try {
            m.writer().writeByte(roomId);
            m.writer().writeByte(tableId);
            m.writer().writeByte(moveFrom);
            m.writer().writeByte(moveTo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        connection.send(m);
        m.finish();
    }

    /**
     * Wire order is room, table, from, to, then the winning line's start x and y and its direction
     * x and y; the int arguments are all passed to writeByte.
     */
    public final void sendWinningMove(byte roomId, byte tableId, int winStartX, int winStartY, int winDirX, int winDirY, int moveFrom, int moveTo) {
        Message2 m = new Message2((byte) 22);

        try {
            m.writer().writeByte(roomId);
            m.writer().writeByte(tableId);
            m.writer().writeByte(moveFrom);
            m.writer().writeByte(moveTo);
            m.writer().writeByte(winStartX);
            m.writer().writeByte(winStartY);
            m.writer().writeByte(winDirX);
            m.writer().writeByte(winDirY);
        } catch (Exception ex) {
        }

        connection.send(m);
        m.finish();
    }

    /**
     * Carries the player's answer to a draw offer as a boolean after the room and table ids.
     */
    public final void answerDraw(byte roomId, byte tableId, boolean accept) {
        Message2 m = new Message2((byte) 24);

        try {
            m.writer().writeByte(roomId);
            m.writer().writeByte(tableId);
            m.writer().writeBoolean(accept);
        } catch (Exception ex) {
        }

        connection.send(m);
        m.finish();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("am");
    }

    /**
     * Only clears the shared reference; staticClinitSuperClone registers the class again but does
     * not create a new instance.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
