/*
 * Handles incoming packets whose stream starts with a room byte and a table byte, and logs and
 * drops any packet that is not for the current table. For command 51 it reads the hands and
 * results of four players, closes any dialog and passes the arrays to CastleGame.instance.load.
 * Any exception while reading is printed and swallowed, so a short packet leaves the game
 * unchanged.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class BoardPacketHandler implements MessageHandler {

    public static BoardPacketHandler instance;

    static {
        CalraRel.classLoaded("h");
    }

    public final void handlePacket(Message2 packet) {
        try {
            byte roomId = packet.getStream().readByte();
            // The second byte is the table id. Both reads consume the stream, so card data begins
            // at the third byte.
            if (!BaseScreen.isCurrentTable(roomId, packet.getStream().readByte())) {
                Log.write("Fail roomID or boardID on Cao");
                return;
            }

            // Commands other than 51 are ignored once the header has been read.
            switch (packet.command) {
            case 51: {
                // Đọc dữ liệu bài của 4 người chơi
                Vector[] cardsByPlayer = new Vector[4];
                byte[] points = new byte[4];
                int[] winnings = new int[4];
                
                for (byte i = 0; i < 4; i++) {
                    cardsByPlayer[i] = new Vector();
                    byte cardId = -1;
                    
                    // Đọc tối đa 3 lá bài cho mỗi người, dừng khi gặp -1
                    for (byte j = 0; j < 3 && (cardId = packet.getStream().readByte()) != -1; j++) {
                        cardsByPlayer[i].addElement(new Card(cardId, true));
                    }
                    
                    // Nếu không gặp -1 thì đọc thêm bộ và điểm
                    if (cardId != -1) {
                        // Reached only when three cards were read with no -1 ending the hand. For
                        // example, bytes 5, 12, 30 give three cards, followed by a point byte and
                        // a four-byte winnings int. A leading -1 leaves the hand empty and points
                        // and winnings at 0.
                        points[i] = packet.getStream().readByte();
                        winnings[i] = packet.getStream().readInt();
                    }
                }
                
                Game.closeDialog();
                CastleGame.instance.load(cardsByPlayer, points, winnings);
                break;
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("h");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
