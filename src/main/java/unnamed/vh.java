/*
 * Opens the connection to url on its own thread. run opens the socket, attaches output and input
 * data streams to the owning NetworkClient, starts the send-queue and reader threads, writes a
 * first packet built with code -27 and reports success through GameActions.onConnectOk. A
 * ConnectTimeout thread is started before any of this, and connecting stays true until that packet
 * is written. On any exception it waits 500 ms and stops silently if NetworkClient.stopping was
 * set meanwhile; otherwise it disconnects the owner and calls onConnectFailed, but only when a
 * listener is present.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

final class vh implements Runnable {

    private final String url;
    final NetworkClient owner;

    static {
        CalraRel.classLoaded("vh");
    }

    vh(NetworkClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void run() {
        // stopping is cleared first, so only a stop set during this attempt can suppress the
        // failure report below.
        NetworkClient.stopping = false;
        (new Thread(new ConnectTimeout(this))).start();
        this.owner.connecting = true;
        // Priority 1 is the lowest Java thread priority.
        Thread.currentThread().setPriority(1);
        this.owner.connected = true;

        try {
            CalraRel.out.println(">" + this.url + "<");
            NetworkClient.setSocket(this.owner, (SocketConnection) Connector.open(this.url));
            // The streams are attached to the owner before the sender and reader threads start, so
            // both threads find them in place.
            NetworkClient.setOutput(this.owner, ((OutputConnection) NetworkClient.getSocket(this.owner)).openDataOutputStream());

            this.owner.input = ((InputConnection) NetworkClient.getSocket(this.owner)).openDataInputStream();
            (new Thread(NetworkClient.getSendQueue(this.owner))).start();
            this.owner.readThread = new Thread(new SocketReaderTask(this.owner));
            this.owner.readThread.start();
            // connectedAt is recorded only after both threads are running.
            this.owner.connectedAt = System.currentTimeMillis();
            NetworkClient.writePacketOf(this.owner, new Packet((byte) -27));
            this.owner.connecting = false;
            GameActions.onConnectOk();
        } catch (Exception e) {
            try {
                // The 500 ms pause gives a concurrent stop time to set stopping before it is
                // checked.
                Thread.sleep(500L);
            } catch (InterruptedException ie) {
            }

            if (NetworkClient.stopping) {
                return;
            }

            CalraRel.out.println("cannot connect to " + this.url);
            // Without a listener the failure is only printed, and the owner is not disconnected.
            if (this.owner.listener != null) {
                this.owner.disconnect();
                this.owner.listener.actions.onConnectFailed();
            }
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
