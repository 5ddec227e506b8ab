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

	public TeamSender() {
		client = NetworkClient.getInstance();	
	}
	
	public final void sendTeam(Vector teamId, byte firstByte, byte secondByte) {

		packet = new Packet((byte) 21);

		try {
			packet.writer().writeByte(firstByte);
			packet.writer().writeByte(secondByte);
			for (int k = 0; k < 13; k++) {
				Card2 pocketCard = (Card2) teamId.elementAt(k);
				packet.writer().writeByte(pocketCard.cardId);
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
