package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Image holder that fetches its image from the cache on first draw.
 */
public final class DrawableImage {
	public byte posX;
	public byte posY;
	public short frameId;
	public byte layer = 0;
	/** Current image */
	public Image image;

	static {
		CalraRel.classLoaded("il");
	}

	public DrawableImage() {}

	public DrawableImage(int x, int y) {
		posX = (byte)x;
		posY = (byte)y;
	}

	public DrawableImage(int x, int frame, int layerValue, Image img) {
		posX = (byte)x;
		frameId = (short)frame;
		layer = (byte)layerValue;
		image = img;
	}

	/** Draw the image onto a graphics context */
	public final void draw(Graphics g, int x, int y, int anchor) {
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
