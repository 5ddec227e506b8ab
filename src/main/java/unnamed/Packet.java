package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import calrarel.CalraRel;

/**
 * One server message: a command byte and its body. An outgoing packet is written through writer(); an incoming
 * one (built from the bytes read off the socket) is read through stream().
 */
public final class Packet {

    public byte command;

    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;
    private byte[] body;

    static {
        CalraRel.classLoaded("qt");
    }

    /**
     * An outgoing packet has a writer; stream() returns null.
     */
    public Packet(byte command) {
        this.command = command;
        this.buffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.buffer);
    }

    /**
     * An incoming packet has a stream; writer() returns null.
     */
    public Packet(byte command, byte[] data) {
        this.command = command;
        this.body = data;
        this.input = new DataInputStream(new ByteArrayInputStream(data));
    }

    public final DataInputStream stream() {
        return this.input;
    }

    public final DataOutputStream writer() {
        return this.output;
    }

    // the body as written so far (or as received); kept after close, since the send queue writes it later
    public final synchronized byte[] getBytes() {
        // buffer is set only for an outgoing packet not yet closed. The flush moves the
        // DataOutputStream's bytes into it; if the flush fails, the bytes already there are
        // returned.
        if (this.buffer != null) {
            try {
                this.output.flush();
            } catch (IOException e) {
            }
            return this.buffer.toByteArray();
        }
        return this.body;
    }

    /**
     * Afterwards writer() and stream() return null but getBytes() still returns the body. A second
     * call does nothing.
     */
    public final synchronized void close() {
        try {
            if (this.output != null) {
                // The body has to be taken before the buffer is dropped, or the written bytes
                // would be lost.
                this.body = getBytes();
                this.output.close();
                this.output = null;
                this.buffer = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
