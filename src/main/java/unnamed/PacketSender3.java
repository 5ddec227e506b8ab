/*
 * Builds and sends three fixed-format requests through the NetworkClient captured when the object
 * is created. Each method creates a new Packet with its command byte, writes the room and table
 * ids as single bytes, plus a player id int for command 67, then sends and closes the packet.
 * Failures only print a stack trace, and the packet is left unclosed when send throws.
 */
package unnamed;

import calrarel.CalraRel;

public final class PacketSender3 {

	private NetworkClient connection = NetworkClient.getInstance();

	private Packet packet;
	
	public static PacketSender3 instance;
	
	public final void sendDraw(final int roomId, final int tableId) {
		this.packet = new Packet((byte) 21);
		try {
			// writeByte keeps only the low 8 bits of the int ids.
			this.packet.writer().writeByte(roomId);
			this.packet.writer().writeByte(tableId);
			this.connection.send(this.packet);
			this.packet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void sendStand(final byte roomId, final byte tableId)
	{
		this.packet = new Packet((byte) 49);
		try {
			this.packet.writer().writeByte(roomId);
			this.packet.writer().writeByte(tableId);
			this.connection.send(this.packet);
			this.packet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void sendCheck(final byte roomId, final byte tableId, final int playerId) {
		this.packet = new Packet((byte) 67);
		try {
			this.packet.writer().writeByte(roomId);
			this.packet.writer().writeByte(tableId);
			this.packet.writer().writeInt(playerId);
			this.connection.send(this.packet);
			this.packet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
	static {
		CalraRel.classLoaded("pt");
	}
	
	public static void staticClinitSuperClone(){
        CalraRel.classLoaded("pt");
	}
}
