/*
 * Sends a 13-card hand as packet command 21: room id, table id, then one id byte per card in
 * vector order.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class TeamSender {

	public static TeamSender instance;
	
	private NetworkClient client;
	private Packet packet;

	static {
		CalraRel.classLoaded("tb");
	}

	/**
	 * The client is fetched once here and reused for every send.
	 */
	public TeamSender() {
		client = NetworkClient.getInstance();	
	}
	
	public final void sendHand(Vector cards, byte roomId, byte tableId) {

		packet = new Packet((byte) 21);

		try {
			packet.writer().writeByte(roomId);
			packet.writer().writeByte(tableId);
			// Only the first 13 elements are sent. With fewer, elementAt throws, the exception is
			// printed and nothing is sent.
			for (int k = 0; k < 13; k++) {
				Card2 card = (Card2) cards.elementAt(k);
				packet.writer().writeByte(card.cardId);
			}

			client.send(packet); packet.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("tb");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;		
	}

}
