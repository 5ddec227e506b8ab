package unnamed;

import java.util.Vector;

/**
 * NetworkClient's send queue: packets are queued by send() and written to the socket, in order, by this
 * queue's own thread while the client is connected.
 */
final class PacketQueue implements Runnable {

    private final NetworkClient client;
    private final Vector packets = new Vector();

    PacketQueue(NetworkClient client) {
        this.client = client;
    }

    public final void add(Packet packet) {
        synchronized (this.packets) {
            this.packets.addElement(packet);
        }
    }

    public final void run() {
        while (this.client.connected) {
            while (true) {
                Packet packet;
                synchronized (this.packets) {
                    if (this.packets.size() == 0) {
                        break;
                    }
                    packet = (Packet) this.packets.elementAt(0);
                    this.packets.removeElementAt(0);
                }
                NetworkClient.writePacketOf(this.client, packet);
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }
}
