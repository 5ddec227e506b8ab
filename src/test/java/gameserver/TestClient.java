/*
 * Opens a TCP connection to a local port, sends the opening frames of one of two portals, and
 * reads the key frame the server answers with. After that, each frame is a command byte, a
 * two-byte big-endian length and a body, with every byte XORed against the key. Separate read and
 * write positions cycle through the key and carry over from frame to frame, so frames must be sent
 * and read whole and in order. receive(int) drops frames until the wanted command arrives.
 */
package gameserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** A second player for the tests: a raw connection to the stand-in that speaks the portals' framing and key. */
public class TestClient {
    private final Socket socket;
    private final DataInputStream input;
    private final DataOutputStream output;
    private byte[] key;
    private int readPos;
    private int writePos;

    public TestClient(int port) throws IOException {
        this(port, 2);
    }

    /** A connection opened as that portal opens it: 2 GameMidlet2 (-1, 58), 1 GameMidlet (an empty -27 alone). */
    public TestClient(int port, int portal) throws IOException {
        socket = new Socket("127.0.0.1", port);
        // A read timeout of 5 s makes a missing reply throw instead of hanging a test.
        socket.setSoTimeout(5000);
        input = new DataInputStream(socket.getInputStream());
        output = new DataOutputStream(socket.getOutputStream());
        if (portal == 2) {
            Frame hello = new Frame(-1);
            hello.out.writeByte(3);
            send(hello);
            Frame version = new Frame(58);
            version.out.writeByte(0);
            version.out.writeByte(0);
            send(version);
        } else {
            // key is still null, so the opening frames go out unencoded.
            send(new Frame(Client.KEY_COMMAND));
        }
        Frame keyFrame = receive();
        if (keyFrame.command != Client.KEY_COMMAND) {
            throw new IOException("expected the key, got " + keyFrame.command);
        }
        // The key frame holds a length byte and then the key; each byte is then XORed with the
        // already changed one before it: {1, 2, 4} becomes {1, 3, 7}.
        key = new byte[keyFrame.in.readByte()];
        keyFrame.in.readFully(key);
        for (int i = 0; i < key.length - 1; i++) {
            key[i + 1] ^= key[i];
        }
    }

    public void send(Frame frame) throws IOException {
        byte[] body = frame.bytes();
        byte[] data = new byte[3 + body.length];
        data[0] = (byte) frame.command;
        data[1] = (byte) (body.length >> 8);
        data[2] = (byte) body.length;
        System.arraycopy(body, 0, data, 3, body.length);
        // Header and body are both encoded, and writePos keeps going from where the previous frame
        // stopped.
        for (int i = 0; key != null && i < data.length; i++) {
            data[i] ^= key[writePos];
            writePos = (writePos + 1) % key.length;
        }
        output.write(data);
        output.flush();
    }

    private byte decode(byte b) {
        if (key == null) {
            return b;
        }
        byte plain = (byte) (key[readPos] ^ b);
        readPos = (readPos + 1) % key.length;
        return plain;
    }

    public Frame receive() throws IOException {
        int command = decode(input.readByte());
        // & 0xFF drops sign extension: decoded bytes 0x01 and 0x2C give a length of 300.
        int length = (decode(input.readByte()) & 0xFF) << 8 | (decode(input.readByte()) & 0xFF);
        byte[] body = new byte[length];
        input.readFully(body);
        for (int i = 0; i < length; i++) {
            body[i] = decode(body[i]);
        }
        // The command is kept as a signed byte, so values above 127 come out negative, like the -1
        // and -27 named above.
        return new Frame((byte) command, body);
    }

    /** Reads frames until one of that command comes. */
    public Frame receive(int command) throws IOException {
        while (true) {
            Frame frame = receive();
            if (frame.command == command) {
                return frame;
            }
        }
    }

    public void close() throws IOException {
        socket.close();
    }
}
