/*
 * Part of the game server stand-in (see GameServer): one message, a command byte and its body, read with
 * DataInputStream and written with DataOutputStream (big-endian, writeUTF strings), as the portals do.
 */
package gameserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Frame {
    public final int command;
    public final byte[] body;
    public final DataInputStream in;
    private final ByteArrayOutputStream buffer;
    public final DataOutputStream out;

    /** A message received. */
    public Frame(int command, byte[] body) {
        this.command = command;
        this.body = body;
        this.in = new DataInputStream(new ByteArrayInputStream(body));
        this.buffer = null;
        this.out = null;
    }

    /** A message to send: write its body into out. */
    public Frame(int command) {
        this.command = command;
        this.body = null;
        this.in = null;
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(buffer);
    }

    public byte[] bytes() {
        return body != null ? body : buffer.toByteArray();
    }
}
