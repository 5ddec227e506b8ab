package unnamed;

/**
 * Watches one connect attempt: if the socket is still not open when the time is up, the attempt is dropped
 * (NetworkClient.stopping tells the connect thread not to report it again) and the failure is reported.
 */
final class ConnectTimeout implements Runnable {

    private static final long TIMEOUT = 20000L;

    private final vh connector;

    ConnectTimeout(vh connector) {
        this.connector = connector;
    }

    public final void run() {
        try {
            // This waits 20 s. An interrupt only ends the wait early; the check still runs.
            Thread.sleep(TIMEOUT);
        } catch (InterruptedException e) {
        }
        NetworkClient client = this.connector.owner;
        // The attempt already ended, either connected or given up, so there is nothing to report.
        if (!client.connecting) {
            return;
        }
        // This is set before disconnect, so the failure caused by disconnect is not reported a
        // second time.
        NetworkClient.stopping = true;
        client.disconnect();
        if (client.listener != null) {
            client.listener.actions.onConnectFailed();
        }
    }
}
