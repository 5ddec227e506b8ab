package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

/**
 * Xi dach's requests (TrickScreen), as program 2's PacketSender3: 21 draw a card, 49 stand (end the turn),
 * 67 check a player's hand (the owner, playerId = the player's id). The answers come to TrickPacketHandler.
 */
public final class Router {
    public static Router instance;

    static {
        CalraRel.classLoaded("ew");
        instance = new Router();
    }

    /**
     * roomId and tableId go out as one byte each, so only their low 8 bits are kept, and value as
     * a 4-byte int. The message is sent even if writing failed.
     */
    private static void send(int command, int roomId, int tableId, boolean withValue, int value) {
        Message2 msg = new Message2((byte) command);
        try {
            msg.writer().writeByte(roomId);
            msg.writer().writeByte(tableId);
            if (withValue) {
                msg.writer().writeInt(value);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GameSocket.getInstance().send(msg);
    }

    public final void sendCheck(int roomId, int tableId, int playerId) {
        // Only 67 carries a value: the id of the player whose hand is checked.
        send(67, roomId, tableId, true, playerId);
    }

    public final void sendDraw(int roomId, int tableId) {
        send(21, roomId, tableId, false, 0);
    }

    public final void sendStand(int roomId, int tableId) {
        send(49, roomId, tableId, false, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ew");
        instance = new Router();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
