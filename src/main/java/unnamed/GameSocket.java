/*
 * Singleton client connection to the game server. connect starts a ConnectThread with the address;
 * send queues a Message2 on PacketSender2, which comes back through the static writeMessage to put
 * each frame on the stream. A frame is one command byte, a two-byte big-endian length and the
 * payload. While encrypted is set, the command byte and, for non-null data, the length and payload
 * bytes are XORed with key, using separate rolling positions for sending and receiving. disconnect
 * drops the key, resets both positions, closes the socket and streams, and clears readThread.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

public final class GameSocket {
   private static GameSocket instance;
   private DataOutputStream output;
   public DataInputStream input;
   public CommandHandler listener;
   private SocketConnection socket;
   public boolean connected;
   public boolean connecting;
   /**
    * Created along with this object and handed this connection, so each send goes through the same
    * queue.
    */
   private final PacketSender2 sender = new PacketSender2(this);
   private Thread connectThread;
   public Thread readThread;
   /**
    * Grows by 5 plus the payload length for each frame written: a 10-byte payload adds 15.
    */
   private int bytesSent;
   public int bytesReceived;
   boolean encrypted;
   public byte[] key = null;
   /**
    * Positions are bytes, so the cyclic indexing relies on key.length being at most 127.
    */
   private byte recvKeyPos;
   private byte sendKeyPos;
   long lastTime;
   public static boolean timedOut;

   static {
      CalraRel.classLoaded("hx");
      instance = new GameSocket();
   }

   public static GameSocket getInstance() {
      return instance;
   }

   public final boolean isConnected() {
      return this.connected;
   }

   public final void setListener(CommandHandler listener) {
      this.listener = listener;
   }

   public final void connect(String address) {
      // Calls made while a connection is open or still being opened are ignored.
      if (!this.connected && !this.connecting) {
         // Starts each new connection with encryption off, so the first frames go out in plain
         // form.
         this.encrypted = false;
         this.socket = null;
         this.connectThread = new Thread(new ConnectThread(this, address));
         this.connectThread.start();
      }
   }

   public final void send(Message2 message) {
      this.sender.addPacketToSend(message);
   }

   /**
    * Synchronized so that frames from different threads never interleave and the send key position
    * advances in frame order.
    */
   private synchronized void writeMessage(Message2 message) {
      byte[] data = message.getData();

      try {
         if (this.encrypted) {
            this.output.writeByte(this.encrypt(message.command));
         } else {
            this.output.writeByte(message.command);
         }

         if (data != null) {
            int length = data.length;
            if (this.encrypted) {
               this.output.writeByte(this.encrypt((byte)(length >> 8)));
               this.output.writeByte(this.encrypt((byte)length));
            } else {
               // writeShort writes the high byte and then the low byte, the same order as the
               // encrypted path above.
               this.output.writeShort(length);
            }

            if (this.encrypted) {
               for(int i = 0; i < data.length; ++i) {
                  // Overwrites the array returned by getData in place.
                  data[i] = this.encrypt(data[i]);
               }
            }

            this.output.write(data);
            this.bytesSent += 5 + data.length;
         } else {
            // Null data sends a zero length and no payload.
            this.output.writeShort(0);
            this.bytesSent += 5;
         }

         this.output.flush();
      } catch (IOException e) {
         // A failed write is printed and that frame is dropped; the connection state is left as it
         // is.
         e.printStackTrace();
      }
   }

   // XOR with the key, advancing the send position cyclically
   private byte encrypt(byte value) {
      // With a two-byte key the positions run 0, 1, 0, 1; for example, key byte 0x0F XOR value
      // 0x33 gives 0x3C.
      byte result = (byte)(this.key[this.sendKeyPos++] & 255 ^ value & 255);
      if (this.sendKeyPos >= this.key.length) {
         this.sendKeyPos %= this.key.length;
      }

      return result;
   }

   public final void close() {
      this.disconnect();
   }

   private void disconnect() {
      this.key = null;
      this.recvKeyPos = 0;
      this.sendKeyPos = 0;

      try {
         this.connected = false;
         this.connecting = false;
         if (this.socket != null) {
            this.socket.close();
            this.socket = null;
         }

         if (this.output != null) {
            this.output.close();
            this.output = null;
         }

         if (this.input != null) {
            this.input.close();
            this.input = null;
         }

         this.readThread = null;
         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   static SocketConnection getSocket(GameSocket gameSocket) {
      return gameSocket.socket;
   }

   static void setSocket(GameSocket gameSocket, SocketConnection socket) {
      gameSocket.socket = socket;
   }

   static void setOutput(GameSocket gameSocket, DataOutputStream output) {
      gameSocket.output = output;
   }

   static PacketSender2 getSender(GameSocket gameSocket) {
      return gameSocket.sender;
   }

   static void writeMessage(GameSocket gameSocket, Message2 message) {
      gameSocket.writeMessage(message);
   }

   static void disconnect(GameSocket gameSocket) {
      gameSocket.disconnect();
   }

   // XOR with the key, advancing the receive position cyclically
   static byte decrypt(GameSocket gameSocket, byte value) {
      // Kept apart from the send position, so incoming bytes must pass through here one at a time
      // and in arrival order to stay in step with the key.
      byte result = (byte)(gameSocket.key[gameSocket.recvKeyPos++] & 255 ^ value & 255);
      if (gameSocket.recvKeyPos >= gameSocket.key.length) {
         gameSocket.recvKeyPos %= gameSocket.key.length;
      }

      return result;
   }

   public static void staticClinitSuperClone() {
      // Repeats the static initializer, so a fresh singleton exists again after
      // staticSuperCleaningRoutine has set instance to null.
      CalraRel.classLoaded("hx");
      instance = new GameSocket();
   }

   public static void staticSuperCleaningRoutine() {
      // the program has ended: its connection closes, and its reader and send threads end with it
      if (instance != null) instance.disconnect();
      instance = null;
      timedOut = false;
   }
}
