/*
 * Stand-in for a phone's SMS service, which the host (MicroEmulator) doesn't have: the host opens a
 * "scheme://" connection through the class org.microemu.cldc.<scheme>.Connection, so with this class
 * Connector.open("sms://number") returns a MessageConnection (JSR-120 stand-in, javax.wireless.messaging).
 * Its messages go nowhere: send() takes the message and drops it, so no text is ever sent and no payment or
 * top-up is ever made or reported (the game server answers such requests unpaid).
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection {

    public javax.microedition.io.Connection open(String name) throws IOException {
        if (!name.startsWith("sms://")) {
            throw new IOException("not an sms address: " + name);
        }
        return new SmsConnection(name);
    }

    /** The MessageConnection of one "sms://" address. */
    static final class SmsConnection implements MessageConnection {
        private final String address;
        private boolean closed;

        SmsConnection(String address) {
            this.address = address;
        }

        public Message newMessage(String type) {
            // Only "text" is taken here, while JSR-120 also defines "binary" messages.
            if (!"text".equals(type)) {
                throw new IllegalArgumentException("message type not supported: " + type);
            }
            SmsTextMessage message = new SmsTextMessage();
            message.setAddress(address);
            return message;
        }

        public void send(Message message) throws IOException {
            if (closed) {
                throw new IOException("connection closed");
            }
            // A null message gives IllegalArgumentException here, where JSR-120 names
            // NullPointerException.
            if (!(message instanceof SmsTextMessage)) {
                throw new IllegalArgumentException("not a message of this connection");
            }
            SmsTextMessage text = (SmsTextMessage) message;
            if (text.address == null) {
                throw new IllegalArgumentException("no address");
            }
            // a stand-in: the message is dropped here, nothing leaves the machine
        }

        public void close() {
            closed = true;
        }
    }

    /** A text message; it only holds its address and text. */
    static final class SmsTextMessage implements TextMessage {
        String address;
        String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
