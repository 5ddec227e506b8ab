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
        // Once the client is disconnected the thread ends, and packets still queued stay in the
        // vector.
        while (this.client.connected) {
            while (true) {
                Packet packet;
                synchronized (this.packets) {
                    if (this.packets.size() == 0) {
                        break;
                    }
                    // until the stream key has come, only the opening frames (-1, 58) go: a frame sent plain
                    // after them would be read with the key
                    int i = 0;
                    // Until encryption is on, the first -1 or 58 frame is taken and the others
                    // wait in order; with [5, -1, 7], -1 goes first.
                    while (!this.client.encrypted && i < this.packets.size()
                            && ((Packet) this.packets.elementAt(i)).command != -1
                            && ((Packet) this.packets.elementAt(i)).command != 58) {
                        i++;
                    }
                    // If nothing may go yet, the thread sleeps and tries again.
                    if (i == this.packets.size()) {
                        break;
                    }
                    packet = (Packet) this.packets.elementAt(i);
                    this.packets.removeElementAt(i);
                }
                // The write is done outside the lock, so add() is not held up by the socket.
                NetworkClient.writePacketOf(this.client, packet);
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }
}
