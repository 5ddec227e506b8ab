/*
 * Reads framed packets from the network client for as long as it stays connected. Each frame is a
 * command byte, a two-byte length and that many payload bytes, all decoded once encryption is on.
 * A packet with command -27 is consumed here to build the stream key and switch encryption on;
 * every other packet goes to the client's listener. If the loop ends while the client is still
 * marked connected, the listener is told of a disconnect or a failed connect and the socket is
 * closed.
 */
package unnamed;

import calrarel.CalraRel;

final class SocketReaderTask implements Runnable {

	private NetworkClient connection;
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rq");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	SocketReaderTask(NetworkClient client) {
		this.connection = client;
	}

	public final void run() {
        int length = 0;
        byte command;
		int totalBytesRead = 0;
		byte[] data;
        try {
			while (connection.isConnected()) {
				command = connection.input.readByte();
				if (connection.encrypted) {
					command = NetworkClient.decryptByteOf(connection, command);
				}
				
				// two-byte big-endian payload length
				if (connection.encrypted) {
					byte high = connection.input.readByte();
					byte low = connection.input.readByte();
					high = NetworkClient.decryptByteOf(connection, high);
					low = NetworkClient.decryptByteOf(connection, low);
					length = (high & 0xFF) << 8 | (low & 0xFF);
				} else {
					length = connection.input.readUnsignedShort();
				}
				
				data = new byte[length];
				totalBytesRead = 0;
				int bytesRead = 0;
				// read may return fewer bytes than asked for, so it repeats; -1 means the stream
				// ended and stops the loop.
				while (bytesRead != -1 && totalBytesRead < length) {
					bytesRead = connection.input.read(data, totalBytesRead, length - totalBytesRead);
					if (bytesRead > 0) {
						totalBytesRead += bytesRead;
					}
				}
				// A short frame ends the reader instead of delivering a partial packet.
				if (totalBytesRead < length) {
					break;
				}
				// The byte counter adds five to each payload length.
				connection.bytesReceived += totalBytesRead + 5;
				if (connection.encrypted) {
					for (int i = 0; i < data.length; i++) {
						data[i] = NetworkClient.decryptByteOf(connection, data[i]);
					}
				}
				Packet packet = new Packet(command, data);
		    	try {
		    		// packet -27 carries the stream key; later traffic is decoded with it
		    		if (packet.command == -27) {
		    			
		    			int keyLen = packet.stream().readByte();
		    			
		    			connection.key = new byte[keyLen];
		    			
		    			for(int i = 0; i < keyLen; i++) {
		    				connection.key[i] = packet.stream().readByte();
		    			}
		    			// Each key byte is XORed with the already updated byte before it, giving a
		    			// running XOR: bytes 1, 2, 4 become 1, 3, 7.
		    			for(int i = 0; i < this.connection.key.length - 1; i++) {
		    				connection.key[i + 1] ^=  connection.key[i];
		    			}
		    			connection.encrypted = true;
		    			continue;
		    		}
		    		connection.listener.handlePacket(packet);
		    	}
		    	catch(Exception e) {
		    		e.printStackTrace();
		    		// A failing handler loses only its own packet, and reading continues.
		    		continue;
		    	}
			}		
        } catch (Exception err) {
        }
        // Any read exception also ends the loop silently and reaches this check.
        if (connection.connected) {
        	if (connection.listener != null) {
        		// More than 500 ms after connecting counts as a dropped connection; anything
        		// sooner counts as a failed connect.
        		if (System.currentTimeMillis() - connection.connectedAt > 500L) {
                	connection.listener.actions.onDisconnect();        			
        		} else {
                	connection.listener.actions.onConnectFailed();        			
        		}
        	}
    		if (NetworkClient.getSocket(connection) != null) {
    			NetworkClient.closeSocketOf(connection);
    		}
        }
	}
	
}
