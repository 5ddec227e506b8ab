package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Cuts one tall image into equal frames stacked from top to bottom and draws a single frame by
 * index, either at its top-left corner or at a caller-chosen anchor, applying a drawRegion
 * transform.
 */
public final class ImageStrip {

    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    private Image image;
    /**
     * Holds the top y of each frame in the source image: frame i starts at i * frameHeight.
     */
    private int rowOffsets[];
    private int imageHeight;

    static {
        CalraRel.classLoaded("j");
    }

    public ImageStrip(Image strip, int width, int height) {
        image = strip;
        frameWidth = width;
        frameHeight = height;
        imageHeight = strip.getHeight();
        // Integer division drops a partial frame at the bottom: a 100 px image with 9 px frames
        // gives 11 frames. A height of 0 throws ArithmeticException.
        frameCount = imageHeight / height;
        rowOffsets = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            rowOffsets[i] = i * height;
        }

    }

    public final void drawFrame(int frame, int x, int y,
            int transform, Graphics g) {
        // A frame index out of range draws nothing instead of throwing.
        if (frame >= 0 && frame < frameCount) {
            g.drawRegion(image, 0, rowOffsets[frame], frameWidth,
		            frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void drawFrameAnchored(int frame, int x, int y,
            int transform, int anchor, Graphics g) {
        if (frame >= 0 && frame < frameCount) {
            g.drawRegion(image, 0, rowOffsets[frame], frameWidth,
                frameHeight, transform, x, y, anchor);
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("j");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
