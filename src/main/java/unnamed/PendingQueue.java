package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * The images the server hands out (avatars, chat bubbles, items): kept in memory and in the record store, and
 * asked of the server the first time one is drawn. An entry is known by its kind, frameIndex and row;
 * its version is the one the server sent.
 */
public final class PendingQueue {

    private static PendingQueue instance;
    /**
     * Holds both loaded frames and frames still waiting for the server (image null). A waiting
     * frame is found here, so getImage asks the server only once for each kind, frameIndex and
     * row.
     */
    public static Vector entries;

    static {
        CalraRel.classLoaded("vv");
        entries = new Vector();
    }

    public static PendingQueue getInstance() {
        if (instance == null) {
            instance = new PendingQueue();
        }
        return instance;
    }

    // the image, or null while it is asked of the server (the frame then waits in entries for store())
    public final Image getImage(SpriteFrame frame) {
        // In memory the version is not compared; only the key is.
        SpriteFrame known = findEntry(frame.kind, frame.frameIndex, frame.row);
        if (known != null) {
            return known.image;
        }
        SpriteFrame stored = loadFromStore(frame);
        // A stored image is used only when its version equals the frame's. Avatars (kind 1) use
        // any stored version. A stale stored image is not kept in entries.
        if (stored != null && stored.image != null && (stored.version == frame.version || frame.kind == 1)) {
            entries.addElement(stored);
            return stored.image;
        }
        entries.addElement(frame);
        // Avatars are asked for by frameIndex alone.
        if (frame.kind == 1) {
            ServerSender.getInstance().requestAvatarImage(frame.frameIndex);
        } else {
            ServerSender.getInstance().requestImage(frame.kind, frame.frameIndex, frame.row);
        }
        return null;
    }

    // an image the server sent: given to the frames that wait for it and written to the record store
    public final void store(byte kind, SpriteFrame frame, byte[] data) {
        Image image;
        try {
            image = Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The lookup uses the kind parameter, not frame.kind.
        SpriteFrame known = findEntry(kind, frame.frameIndex, frame.row);
        if (known != null) {
            known.image = image;
        } else {
            entries.addElement(new SpriteFrame(kind, frame.frameIndex, frame.version, image));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);
        try {
            // Record layout: kind byte, frameIndex short, version byte, row byte, then the image
            // bytes. loadFromStore reads the same order, so both must change together.
            output.writeByte(kind);
            output.writeShort(frame.frameIndex);
            // A waiting entry keeps its own version, and that version is what is written.
            output.writeByte(known != null ? known.version : frame.version);
            output.writeByte(frame.row);
            output.write(data);
            output.flush();
            // The image is already in memory before saving. A failed save is only printed.
            GameUtil.saveRecord(recordName(kind, frame.frameIndex, frame.row), bytes.toByteArray());
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String recordName(int kind, int frameIndex, int row) {
        // For example, kind 2, frameIndex 15 and row 0 give "2on15va0".
        return new StringBuffer(String.valueOf(kind)).append("on").append(frameIndex).append("va").append(row).toString();
    }

    private static SpriteFrame loadFromStore(SpriteFrame frame) {
        byte[] data = GameUtil.loadRecord(recordName(frame.kind, frame.frameIndex, frame.row));
        // No record means the caller asks the server.
        if (data == null) {
            return null;
        }
        SpriteFrame stored = new SpriteFrame();
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
            stored.kind = input.readByte();
            stored.frameIndex = input.readShort();
            stored.version = input.readByte();
            stored.row = input.readByte();
            // Whatever follows the 5 header bytes is the image; available() is the remaining byte
            // count of the array stream.
            byte[] png = new byte[input.available()];
            input.readFully(png);
            input.close();
            stored.image = Image.createImage(png, 0, png.length);
        } catch (Exception e) {
            e.printStackTrace();
            // A record that cannot be read counts as missing.
            return null;
        }
        return stored;
    }

    private static SpriteFrame findEntry(int kind, int frameIndex, int row) {
        for (int i = 0; i < entries.size(); i++) {
            SpriteFrame entry = (SpriteFrame) entries.elementAt(i);
            if (entry.kind == kind && entry.frameIndex == frameIndex && entry.row == row) {
                return entry;
            }
        }
        return null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vv");
        entries = new Vector();
    }

    /**
     * entries is null afterwards, so getImage and store need staticClinitSuperClone to run first.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        entries = null;
    }
}
