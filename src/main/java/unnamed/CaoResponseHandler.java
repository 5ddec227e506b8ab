/*
 * Handles server packets for the Cao table. Every packet starts with a room byte and a table byte,
 * and a packet not addressed to the table currently shown is logged and dropped. Command 51
 * carries the round result for four seats: it is parsed into per-seat card lists, points and money
 * and handed to CaoTableScreen.instance once the open dialog is closed. Any other command has only
 * its header read, and a read error is printed and the packet abandoned.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class CaoResponseHandler implements PacketListener {
	public static CaoResponseHandler instance;

    public final void handlePacket(Packet msg) {
        try {
        	byte roomId = msg.stream().readByte();
        	byte tableId = msg.stream().readByte();
        	// The header check runs before the switch, so it applies to every command.
        	if (!GameScreen.isCurrentTable(roomId, tableId)) {
        		GameUtil.log("Fail roomID or boardID on Cao");
        		return;
        	}
            
            switch (msg.command) {

                case 51:
                    Vector[] cards;
                    int[] money;
                    byte card = -1;
                    byte[] points;
                    points = new byte[4];
                    money = new int[4];
                    cards = new Vector[4];


                    // up to three values per player, -1 ends a player's list early
                    for (byte i = 0; i < 4; i++) {
                        cards[i] = new Vector();
                        card = -1;
                        for (byte j = 0; j < 3; j++) {
                            card = msg.stream().readByte();
                            if (card != -1) {
                            	cards[i].addElement(new Card2(card, true));
                            } else break;
                        }
                        // card still holds the last byte read, so points and money are read only
                        // when all three cards were present; for bytes 5, 9, -1 the seat gets two
                        // cards and its points and money stay 0.
                        if (card != -1) {
                            points[i] = msg.stream().readByte();
                            money[i] = msg.stream().readInt();
                        }
                    }
                    va.closeDialog();
                    CaoTableScreen.instance.showResult(cards, points, money);
	                break;
                default:
                    break;
            }
        } catch (Exception err) {
        	err.printStackTrace();
        }
    }
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sa");
	}
	public static void staticSuperCleaningRoutine() {
		CaoResponseHandler.instance = null;
	}
	static {
		staticClinitSuperClone();
	}
}
