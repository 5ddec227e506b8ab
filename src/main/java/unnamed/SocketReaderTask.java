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
        byte type;
		int totalBytesRead = 0;
		byte[] data;
        try {
			while (connection.isConnected()) {
				type = connection.input.readByte();
				if (connection.encrypted) {
					type = NetworkClient.encryptByteOf(connection, type);
				}
				
				// two-byte big-endian payload length
				if (connection.encrypted) {
					byte o1 = connection.input.readByte();
					byte o2 = connection.input.readByte();
					o1 = NetworkClient.encryptByteOf(connection, o1);
					o2 = NetworkClient.encryptByteOf(connection, o2);
					length = (o1 & 0xFF) << 8 | (o2 & 0xFF);
				} else {
					length = connection.input.readUnsignedShort();
				}
				
				data = new byte[length];
				totalBytesRead = 0;
				int bytesRead = 0;
				while (bytesRead != -1 && totalBytesRead < length) {
					bytesRead = connection.input.read(data, totalBytesRead, length - totalBytesRead);
					if (bytesRead > 0) {
						totalBytesRead += bytesRead;
					}
				}
				if (totalBytesRead < length) {
					break;
				}
				connection.counter += totalBytesRead + 5;
				if (connection.encrypted) {
					for (int i = 0; i < data.length; i++) {
						data[i] = NetworkClient.encryptByteOf(connection, data[i]);
					}
				}
				Packet thisPacket = new Packet(type, data);
		    	try {
		    		// packet -27 carries the stream key; later traffic is decoded with it
		    		if (thisPacket.command == -27) {
		    			
		    			Packet packet = thisPacket;
		    			int keyLen = packet.stream().readByte();
		    			
		    			connection.key = new byte[keyLen];
		    			
		    			for(int i = 0; i < keyLen; i++) {
		    				connection.key[i] = packet.stream().readByte();
		    			}
		    			for(int i = 0; i < this.connection.key.length - 1; i++) {
		    				connection.key[i + 1] ^=  connection.key[i];
		    			}
		    			connection.encrypted = true;
		    			continue;
		    		}
		    		connection.listener.handlePacket(thisPacket);
		    	}
		    	catch(Exception exception) {
		    		exception.printStackTrace();
		    		continue;
		    	}
			}		
        } catch (Exception err) {
        }
        if (connection.connected) {
        	if (connection.listener != null) {
        		if (System.currentTimeMillis() - connection.timestamp > 500L) {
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
