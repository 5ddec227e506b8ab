package unnamed;

import java.io.IOException;
import java.util.Vector;

import calrarel.CalraRel;

final class PacketSender2 implements Runnable {
  private GameSocket socket;
  private final Vector sendBuffer;

  static {
    CalraRel.classLoaded("kn");
  }

  public PacketSender2(GameSocket socket) {
    this.sendBuffer = new Vector();
    this.socket = socket;
  }

  public final void addPacketToSend(Message2 message) {
    this.sendBuffer.addElement(message);
  }

  public final void run() {
    try {
      while (this.socket.connected) {
        if (this.socket.connected) {
          while (this.sendBuffer.size() > 0) {
            Message2 message = (Message2) this.sendBuffer.elementAt(0);
            this.sendBuffer.removeElementAt(0);
            GameSocket.writeMessage(this.socket, message);
          }
        }
        try {
          Thread.sleep(10L);
        } catch (InterruptedException e) {
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kn");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
