package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class CaoResponseHandler implements PacketListener {
	public static CaoResponseHandler instance;

    public final void handlePacket(Packet msg) {
        try {
        	byte roomId = msg.stream().readByte();
        	byte boardId = msg.stream().readByte();
        	if (!GameScreen.isCurrentTable(roomId, boardId)) {
        		GameUtil.log("Fail roomID or boardID on Cao");
        		return;
        	}
            
            switch (msg.command) {

                case 51:
                    Vector[] players;
                    int[] points;
                    byte value = -1;
                    Vector vector;
                    byte[] indices;
                    indices = new byte[4];
                    points = new int[4];
                    players = new Vector[4];


                    // up to three values per player, -1 ends a player's list early
                    for (byte i = 0; i < 4; i++) {
                        players[i] = new Vector();
                        value = -1;
                        for (byte j = 0; j < 3; j++) {
                            value = msg.stream().readByte();
                            if (value != -1) {
                            	vector = players[i];
                            	vector.addElement(new Card2(value, true));
                            } else break;
                        }
                        if (value != -1) {
                            indices[i] = msg.stream().readByte();
                            points[i] = msg.stream().readInt();
                        }
                    }
                    va.closeDialog();
                    CaoTableScreen.instance.showResult(players, indices, points);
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
