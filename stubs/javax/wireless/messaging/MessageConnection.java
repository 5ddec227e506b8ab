/*
 * Stand-in for JSR-120's MessageConnection (javax.wireless.messaging), which the host (MicroEmulator) doesn't
 * serve: the interface only, with the members that the programs call. Connector.open("sms://...") returns one
 * through org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

import java.io.IOException;

/**
 * Lacks JSR-120's receive, listener and segment-count members.
 */
public interface MessageConnection extends javax.microedition.io.Connection {
    /** A new message of the given type; the programs ask for "text" (a TextMessage). */
    Message newMessage(String type);

    /** Sends the message. */
    void send(Message message) throws IOException;
}
