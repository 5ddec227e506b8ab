/*
 * Background sender that drains a first-in, first-out queue of messages onto the socket, checking
 * every 10 ms while the connection reports connected. Other threads add messages through
 * addPacketToSend, and Vector's synchronized methods guard each single queue operation.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import calrarel.CalraRel;

final class PacketSender2 implements Runnable {
  private GameSocket connection;
  private final Vector sendBuffer;

  static {
    CalraRel.classLoaded("kn");
  }

  public PacketSender2(GameSocket connection) {
    this.sendBuffer = new Vector();
    this.connection = connection;
  }

  public final void addPacketToSend(Message2 message) {
    this.sendBuffer.addElement(message);
  }

  public final void run() {
    try {
      while (this.connection.connected) {
        if (this.connection.connected) {
          while (this.sendBuffer.size() > 0) {
            Message2 message = (Message2) this.sendBuffer.elementAt(0);
            this.sendBuffer.removeElementAt(0);
            GameSocket.writeMessage(this.connection, message);
          }
        }
        try {
          Thread.sleep(10L);
        } catch (InterruptedException e) {
        }
      }
    } catch (Exception e) {
      // Any exception ends the loop and the thread, and any messages still queued stay unsent.
      e.printStackTrace();
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kn");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
