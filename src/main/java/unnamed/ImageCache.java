/*
 * Serves images keyed by kind, frame id and size from three layers in turn: an in-memory list, the
 * byte store reached through Log, and a request to Bank. storeImage, which receives image data,
 * updates the list and writes a record under the same text key so later runs can read it back. The
 * record holds kind, frame id, version and size, then the raw image bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class ImageCache {
    private static ImageCache instance;
    /**
     * Shared by every caller, and findEntry returns the first match in list order.
     * staticSuperCleaningRoutine sets it to null, so staticClinitSuperClone must run again before
     * any lookup.
     */
    public	static	Vector images;

    static {
        CalraRel.classLoaded("kr");
        images = new Vector();
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public final Image getImage(DrawableImage drawableImage) {
        DrawableImage cached;
        if ((cached = findEntry(drawableImage.kind, drawableImage.frameId, drawableImage.size)) != null) {
            return cached.image;
        }
        DrawableImage stored;
        if ((stored = loadFromStore(drawableImage)) != null
                && (stored.version == drawableImage.version || drawableImage.kind == 1)) {
            images.addElement(stored);
            return stored.image;
        } else {
            // The request is listed before fetching, so a repeated call finds this entry and
            // returns its image field instead of asking Bank again.
            images.addElement(drawableImage);

            if (drawableImage.kind == 1) {
                Bank.getInstance().requestImage(drawableImage.frameId);
            } else {
                Bank.getInstance().requestImageAt(	drawableImage.kind, drawableImage.frameId, drawableImage.size);
            }
        }
        return null;
    }

    private static DrawableImage loadFromStore(DrawableImage drawableImage) {
        ByteArrayInputStream bytes;
        byte[] data;
        // The key is kind + "on" + frameId + "va" + size: kind 2, frame 15 and size 1 give
        // "2on15va1". storeImage builds the same key.
        if ((data = Log.readBytes(new StringBuffer(String.valueOf(drawableImage.kind)).append("on").append(drawableImage.frameId).append("va").append(drawableImage.size).toString())) == null) {
            return null;
        } else {
            DrawableImage stored = new DrawableImage();
            bytes = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(bytes);
            try {
                stored.kind = input.readByte();
                stored.frameId 	= input.readShort();
                stored.version 	= input.readByte();
                stored.size 	= input.readByte();
                // Whatever follows the five header bytes is the encoded image.
                data = new byte[input.available()];
                input.read(data);

                stored.image = Image.createImage(data, 0, data.length);

                input.close();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
            return stored;
        }
    }

    public final void storeImage(byte kind, DrawableImage drawableImage, byte[] data) {
        DrawableImage cached;
        if ((cached = findEntry(kind, drawableImage.frameId, drawableImage.size)) != null) {
            cached.image = Image.createImage(data, 0, data.length);
        } else {
            images.addElement(new DrawableImage(kind,drawableImage.frameId,drawableImage.version,Image.createImage(data, 0, data.length)));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);
        try {
            output.writeByte(kind);
            output.writeShort(drawableImage.frameId);
            // An existing entry keeps its own version in the record rather than taking the
            // argument's version.
            output.writeByte(cached != null ? cached.version : drawableImage.version);
            output.writeByte(drawableImage.size);
            output.write(data);
            byte[] record;
            record = bytes.toByteArray();
            Log.writeBytes(new StringBuffer(String.valueOf(kind)).append("on").append(drawableImage.frameId).append("va").append(drawableImage.size).toString(), record);

            output.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static DrawableImage findEntry(int kind, int frameId, int size) {
        for (int i = 0; i < images.size(); i++) {
            DrawableImage image;
            if ((image = (DrawableImage) images.elementAt(i)).kind == kind
                    && image.frameId == frameId
                    && image.size == size) {
                return image;
            }
        }
        return null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("kr");
        images = new Vector();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        images = null;
    }

}
