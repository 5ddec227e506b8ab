package unnamed;

import calrarel.CalraRel;

public final class PacketSender3 {

	private NetworkClient connection = NetworkClient.getInstance();

	private Packet packet;
	
	public static PacketSender3 instance;
	
	public final void sendPosition(final int roomId, final int boardID) {
		this.packet = new Packet((byte) 21);
		try {
			this.packet.writer().writeByte(roomId);
			this.packet.writer().writeByte(boardID);
			this.connection.send(this.packet);
			this.packet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void sendAction(final byte roomID, final byte actionLoc)
	{
		this.packet = new Packet((byte) 49);
		try {
			this.packet.writer().writeByte(roomID);
			this.packet.writer().writeByte(actionLoc);
			this.connection.send(this.packet);
			this.packet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void sendActionWithValue(final byte roomID, final byte loc, final int value) {
		this.packet = new Packet((byte) 67);
		try {
			this.packet.writer().writeByte(roomID);
			this.packet.writer().writeByte(loc);
			this.packet.writer().writeInt(value);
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
