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
        DrawableImage mainImage;
        if ((mainImage = findEntry(drawableImage.posX, drawableImage.frameId, drawableImage.posY)) != null) {
            return mainImage.image;
        }
        DrawableImage loadedImage;
        if ((loadedImage = loadFromStore(drawableImage)) != null
                && (loadedImage.layer == drawableImage.layer || drawableImage.posX == 1)) {
            images.addElement(loadedImage);
            return loadedImage.image;
        } else {
            images.addElement(drawableImage);

            if (drawableImage.posX == 1) {
                Bank.getInstance().requestImage(drawableImage.frameId);
            } else {
                Bank.getInstance().requestImageAt(	drawableImage.posX, drawableImage.frameId, drawableImage.posY);
            }
        }
        return null;
    }

    private static DrawableImage loadFromStore(DrawableImage drawableImage) {
        ByteArrayInputStream datafile;
        byte[] data;
        if ((data = Log.readBytes(new StringBuffer(String.valueOf(drawableImage.posX)).append("on").append(drawableImage.frameId).append("va").append(drawableImage.posY).toString())) == null) {
            return null;
        } else {
            DrawableImage drawableImage1 = new DrawableImage();
            datafile = new ByteArrayInputStream(data);
            DataInputStream ddis = new DataInputStream(datafile);
            try {
                drawableImage1.posX = ddis.readByte();
                drawableImage1.frameId 	= ddis.readShort();
                drawableImage1.layer 	= ddis.readByte();
                drawableImage1.posY 	= ddis.readByte();
                data = new byte[ddis.available()];
                ddis.read(data);

                drawableImage1.image = Image.createImage(data, 0, data.length);

                ddis.close();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
            return drawableImage1;
        }
    }

    public final void storeImage(byte by, DrawableImage drawableImage, byte[] data) {
        DrawableImage mainImage;
        if ((mainImage = findEntry(by, drawableImage.frameId, drawableImage.posY)) != null) {
            mainImage.image = Image.createImage(data, 0, data.length);
        } else {
            images.addElement(new DrawableImage(by,drawableImage.frameId,drawableImage.layer,Image.createImage(data, 0, data.length)));
        }
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try {
            dataoutputstream.writeByte(by);
            dataoutputstream.writeShort(drawableImage.frameId);
            dataoutputstream.writeByte(mainImage != null ? mainImage.layer : drawableImage.layer);
            dataoutputstream.writeByte(drawableImage.posY);
            dataoutputstream.write(data);
            byte[] data1;
            data1 = bytearrayoutputstream.toByteArray();
            Log.writeBytes(new StringBuffer(String.valueOf(by)).append("on").append(drawableImage.frameId).append("va").append(drawableImage.posY).toString(), data1);

            dataoutputstream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static DrawableImage findEntry(int posX, int frameId, int posY) {
        for (int i = 0; i < images.size(); i++) {
            DrawableImage image;
            if ((image = (DrawableImage) images.elementAt(i)).posX == posX
                    && image.frameId == frameId
                    && image.posY == posY) {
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
