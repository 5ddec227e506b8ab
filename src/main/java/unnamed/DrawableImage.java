package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Image holder that fetches its image from the cache on first draw.
 */
public final class DrawableImage {
	/**
	 * These are stored narrowed: kind and size keep only the low byte, and frameId keeps the low
	 * 16 bits.
	 */
	public byte kind;
	public byte size;
	public short frameId;
	public byte version = 0;
	/** Current image */
	public Image image;

	static {
		CalraRel.classLoaded("il");
	}

	public DrawableImage() {}

	public DrawableImage(int imageKind, int imageSize) {
		kind = (byte)imageKind;
		size = (byte)imageSize;
	}

	public DrawableImage(int imageKind, int frame, int imageVersion, Image img) {
		kind = (byte)imageKind;
		frameId = (short)frame;
		version = (byte)imageVersion;
		image = img;
	}

	/** Draw the image onto a graphics context */
	public final void draw(Graphics g, int x, int y, int anchor) {
		// The image is fetched lazily. If the cache returns null, nothing is drawn and the next
		// draw tries again.
		if (image == null) {
			image = ImageCache.getInstance().getImage(this);
		} 
		if (image != null) {
			g.drawImage(image, x, y, anchor);
		} 
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("il");
	}

	public static void staticSuperCleaningRoutine() {}
}
