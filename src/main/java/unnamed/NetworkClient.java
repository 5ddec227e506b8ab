/*
 * Keeps one shared socket client: connect starts a background thread, send queues packets, and
 * writePacket frames each packet onto the output stream. With encryption on, outgoing bytes are
 * XORed with the key through a rotating write position. Incoming bytes go through a separate read
 * position in decryptByteOf. Package-level static accessors let other classes reach the socket,
 * stream, queue, writer and close logic.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

public final class NetworkClient {
	
	private static NetworkClient instance;

	static {
		CalraRel.classLoaded("sy");
		instance = new NetworkClient();
	}

	public static NetworkClient getInstance() {
		return instance;
	}
	
	public final boolean isConnected() {
		return connected;
	}

			
	public final void setListener(CommandDispatcher dispatcher) {
		listener = dispatcher;
	}

	public final void connect(String url) {
		
		// A second call while a connection is open or still being made does nothing.
		if (connected || connecting) {
			return;
		}
		
		encrypted = false;
		socket = null;
		// Starts the connect thread and returns at once without waiting for the outcome.
		connectThread = new Thread(new vh(this, url));
		connectThread.start();
	}

	                                
	public final void disconnect() {
		
		closeSocket();		
	}
	
	private void closeSocket() {
		
		// Dropping the key and rewinding both positions means a later key starts from its first
		// byte in both directions.
		key = null;
		keyWritePos = 0;
		keyReadPos = 0;
		
		try
        {   
			connected = false;
			connecting = false;
			
			// Each resource is closed only if present, then nulled. An exception from one close
			// skips the remaining ones and is only printed.
			if (socket != null) {
				socket.close(); socket = null;
			}
			
			if (output != null) {				
				output.close();	
				output = null;
			}
			
			if (input != null) {
				input.close();
				input = null;
			}			
			
			readThread = null;			

			System.gc();
		
        }catch(Exception e)
        {
        	e.printStackTrace();
        }
			
	}

	
	public final void send(Packet packet) {
		// Only queues; the private writePacket is reached solely through writePacketOf.
		sendQueue.add(packet);
	}
	
	// Writes the command byte, a 2-byte length and the body; when encrypted, every byte is XORed with the key
	private synchronized void writePacket(Packet packet)
    {
        // Being synchronized keeps whole frames from interleaving and the write position advancing
        // in frame order.
        byte data[] = packet.getBytes();
        boolean encrypted = this.encrypted; // once a frame: the reader sets it when the key comes, maybe mid-frame
        try
        {
			if (encrypted) {
				output.writeByte(encryptByte(packet.command));
			} else {
				output.writeByte(packet.command);
			}
			
			if (data != null)
            {
                int length = data.length;
				if (encrypted) {
					// High byte first, as writeShort would write it: length 300 gives bytes 1 then
					// 44 before the XOR.
					byte b = encryptByte((byte) (length >> 8));
					output.writeByte(b);

					b = encryptByte((byte) length);
					output.writeByte(b);
				} else {
					output.writeShort(length);
				}                
                if (encrypted) {
					for (int x = 0; x < data.length; x++) {
						// XORed in place in the array that getBytes returned.
						data[x] = encryptByte(data[x]);
					}
				}
				output.write(data);
				bytesSent += 5 + data.length;
            } else
            {
                output.writeShort(0);                
				bytesSent += 5;
            }
            output.flush();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
	
	private byte encryptByte(byte b) {
        // Rotates through the key: with a 4-byte key, position 3 uses key[3] and then wraps to 0.
        byte val = (byte) ((key[keyWritePos++] & 255) ^ (b & 255));
		if (keyWritePos >= key.length) keyWritePos %= key.length;
		return val;
    }
	
	              
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sy");
		instance = new NetworkClient();
	}

	public static void staticSuperCleaningRoutine() {
		// the program has ended: its connection closes, and its reader and send threads end with it
		if (instance != null) instance.disconnect();
		instance = null;
		stopping = false;
	}

	private SocketConnection socket;
	
	public boolean connecting;
	
	public CommandDispatcher listener;
	
	private DataOutputStream output;
	
	public boolean connected;	

	private Thread connectThread;
	
	private final PacketQueue sendQueue = new PacketQueue(this);
	
	public Thread readThread;
	
	
	public DataInputStream input;
	
	private byte keyWritePos;
	private byte keyReadPos;
	
	public int bytesReceived;
	
	boolean encrypted;
	
	public byte[] key = null;
	
	long connectedAt;	
	
	private int bytesSent;
	
	public static boolean stopping;
	
	static SocketConnection getSocket(NetworkClient client) {
        return client.socket;
    }

    static void setSocket(NetworkClient client, SocketConnection socket) {
        client.socket = socket;
    }

    static void setOutput(NetworkClient client, DataOutputStream output) {
        client.output = output;
    }

    static PacketQueue getSendQueue(NetworkClient client) {
        return client.sendQueue;
    }

    static void writePacketOf(NetworkClient client, Packet packet) {
        client.writePacket(packet);
    }

    static void closeSocketOf(NetworkClient client) {
        client.closeSocket();
    }

	static byte decryptByteOf(NetworkClient client, byte b) {
		// Same XOR as encryptByte but with its own position, so both directions advance
		// independently; XOR with the same byte restores the original.
		byte val = (byte) ((client.key[client.keyReadPos++] & 255) ^ (b & 255));
        if (client.keyReadPos >= client.key.length) {
            client.keyReadPos %= client.key.length;
        }
		return val;
    }

}
