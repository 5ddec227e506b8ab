/*
 * Sends one text message through the Wireless Messaging API on whichever thread runs it.
 * Afterwards it runs onSuccess if nothing threw, or onFailure if any exception occurred; either
 * action may be null.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * GameMidlet.runInBackground's job: sends the text message text to the address ("sms://number") off the
 * game loop, then runs the success or the failure action.
 */
final class AsyncTask implements Runnable {
    private final String address;
    private final String text;
    private final Action onSuccess;
    private final Action onFailure;

    AsyncTask(String address, String text, Action onSuccess, Action onFailure) {
        this.address = address;
        this.text = text;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        MessageConnection connection = null;
        try {
            String to = address.startsWith("sms://") ? address : "sms://" + address;
            connection = (MessageConnection) Connector.open(to);
            TextMessage message = (TextMessage) connection.newMessage("text");
            message.setAddress(to);
            message.setPayloadText(text);
            connection.send(message);
        } catch (Exception e) {
            if (onFailure != null) {
                onFailure.execute();
            }
            // Returning skips onSuccess. The finally block still closes the connection, after
            // onFailure has run.
            return;
        } finally {
            try {
                // The connection stays null when Connector.open threw. Close errors are swallowed,
                // so a sent message still reaches onSuccess.
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
        if (onSuccess != null) {
            onSuccess.execute();
        }
    }
}
