package unnamed;

/**
 * Watches one connect attempt of a ConnectThread: if the socket is still not open when the time is up, the
 * attempt is dropped (GameSocket.timedOut tells the connect thread not to report it again) and the failure is
 * reported to the listener's network.
 */
final class ConnectWatcher implements Runnable {

    private static final long TIMEOUT = 20000L;

    private final ConnectThread thread;

    ConnectWatcher(ConnectThread thread) {
        this.thread = thread;
    }

    public final void run() {
        try {
            // This waits 20 s. An interrupt only cuts the wait short; the check still runs.
            Thread.sleep(TIMEOUT);
        } catch (InterruptedException e) {
        }
        GameSocket connection = this.thread.connection;
        // The attempt already ended one way or the other, so nothing is reported.
        if (!connection.connecting) {
            return;
        }
        // This is set before close, so the connect thread does not report the failure close
        // causes.
        GameSocket.timedOut = true;
        connection.close();
        if (connection.listener != null) {
            connection.listener.network.onConnectFailed();
        }
    }
}
