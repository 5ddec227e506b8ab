/*
 * Part of the game server stand-in (see GameServer): one portal's connection. Frames are a command byte, a
 * two-byte length and the body. The portal opens with two plain frames (-1, then 58); the server then sends the
 * stream key (command -27: a length byte and the key bytes, each byte after the first XORed with the one before
 * it, as the portal reads it), and every byte after that, both ways, is XORed with the key, cycling, with a
 * position for each direction. GameMidlet opens with a plain empty -27 frame alone and sends its requests plain
 * until the key comes: when no -1 follows that frame within a second, the key is sent to it.
 */
package gameserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;

public class Client implements Runnable {
    static final int KEY_COMMAND = -27;
    final GameServer server;
    private final Socket socket;
    private final DataInputStream input;
    private final DataOutputStream output;
    private byte[] key;
    private int readPos;
    private int writePos;
    private int plainFrames;
    private boolean keyAsked;
    /** Which portal this is: 2 once GameMidlet2's opening frame -1 came, else 1 (GameMidlet). */
    public volatile int portal = 1;
    /** Who logged in on this connection, or null. */
    public Account account;
    /** Where the player is: the room and the table, or null. */
    public Room room;
    public Table table;

    Client(GameServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.input = new DataInputStream(socket.getInputStream());
        this.output = new DataOutputStream(socket.getOutputStream());
    }

    public void run() {
        try {
            while (true) {
                byte raw = input.readByte();
                byte high = input.readByte();
                byte low = input.readByte();
                if (raw == KEY_COMMAND && high == 0 && low == 0 && !keyAsked) {
                    // GameMidlet2 also asks for the key with an empty plain -27 frame when it connects, before or
                    // after its -1 and 58 (two threads of its own write them): it is skipped, plain, either way
                    keyAsked = true;
                    if (portal == 1) {
                        new Thread(new Runnable() {
                            public void run() {
                                keyUnlessGameMidlet2();
                            }
                        }).start();
                    }
                    continue;
                }
                int command = decode(raw);
                int length = (decode(high) & 0xFF) << 8 | (decode(low) & 0xFF);
                if (command == KEY_COMMAND && length == 0 && !keyAsked) {
                    keyAsked = true; // that -27 written once GameMidlet2 had the key: coded, and skipped too
                    continue;
                }
                byte[] body = new byte[length];
                input.readFully(body);
                for (int i = 0; i < length; i++) {
                    body[i] = decode(body[i]);
                }
                Frame request = new Frame((byte) command, body);
                if (key == null && command == -1) {
                    portal = 2;
                }
                if (key == null && portal == 2 && ++plainFrames == 2) {
                    sendKey();
                }
                server.dispatch(this, request);
            }
        } catch (IOException e) {
            // the portal went away
        } finally {
            close();
            server.closed(this);
        }
    }

    /** Waits for a key being sent (sendKey holds the lock): the portal may answer it before sendKey returns. */
    private synchronized byte decode(byte b) {
        if (key == null) {
            return b;
        }
        byte plain = (byte) (key[readPos] ^ b);
        readPos = (readPos + 1) % key.length;
        return plain;
    }

    /** GameMidlet's key, a moment after its -27, unless GameMidlet2's -1 came (its key follows its 58). */
    private void keyUnlessGameMidlet2() {
        try {
            Thread.sleep(1000);
            synchronized (this) {
                if (portal == 1 && key == null) {
                    sendKey();
                }
            }
        } catch (Exception e) {
            close();
        }
    }

    private synchronized void sendKey() throws IOException {
        byte[] sent = new byte[8];
        new Random().nextBytes(sent);
        Frame frame = new Frame(KEY_COMMAND);
        frame.out.writeByte(sent.length);
        frame.out.write(sent);
        send(frame);
        byte[] used = (byte[]) sent.clone();
        for (int i = 0; i < used.length - 1; i++) {
            used[i + 1] ^= used[i];
        }
        key = used;
    }

    /** Sends a frame to this portal. */
    public synchronized void send(Frame frame) throws IOException {
        byte[] body = frame.bytes();
        byte[] data = new byte[3 + body.length];
        data[0] = (byte) frame.command;
        data[1] = (byte) (body.length >> 8);
        data[2] = (byte) body.length;
        System.arraycopy(body, 0, data, 3, body.length);
        if (key != null) {
            for (int i = 0; i < data.length; i++) {
                data[i] ^= key[writePos];
                writePos = (writePos + 1) % key.length;
            }
        }
        output.write(data);
        output.flush();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
