/*
 * Full-screen canvas that passes painting, pointer and key input to the AbstractPanel last given
 * to setScreen. On large touch displays it runs at scale 2. The panel paints into a half-size
 * image, and paint redraws those pixels doubled, tile by tile. Pointer coordinates are halved to
 * match, so panels always work in the space reported by getScreenWidth and getScreenHeight.
 * setScreen must be called before the first paint or pointer event.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

public final class GameCanvas2 extends Canvas implements PublicKeys {
    public static GameCanvas2 instance;

    private AbstractPanel currentScreen;
    private int scale;
    private Image buffer;
    private int[] pixels;
    private int bufferWidth;
    private int bufferHeight;
    private int[] tileBuffer;
    private int tileSize;

    static {
        CalraRel.classLoaded("lq");
        instance = new GameCanvas2();
    }

    public GameCanvas2() {
        scale = 1;
        tileSize = 20;

        // This is set before the size checks so that they see the full-screen dimensions.
        setFullScreenMode(true);

        // Scale 2 needs pointer support and a display wider than 320 or taller than 360. Otherwise
        // scale stays 1 and no buffers are allocated. A 480x640 touch screen gets a 240x320
        // buffer.
        if ((getWidth() > 320 || getHeight() > 360) && hasPointerEvents()) {
            scale = 2;
            bufferWidth = getWidth() / 2;
            bufferHeight = getHeight() / 2;
            buffer = Image.createImage(bufferWidth, bufferHeight);
            pixels = new int[bufferWidth * bufferHeight];
            // Holds one doubled tile: 20x20 source pixels become 40x40, which is (20*20)<<2 = 1600
            // ints.
            tileBuffer = new int[(tileSize * tileSize) << 2];
        }
    }

    public final void setScreen(AbstractPanel screen) {
        currentScreen = screen;
    }

    protected final void paint(Graphics graphics) {
        if (scale == 1) {
            currentScreen.paint(graphics);
            return;
        }

        Graphics bufferGraphics = buffer.getGraphics();
        currentScreen.paint(bufferGraphics);

        buffer.getRGB(pixels, 0, bufferWidth, 0, 0, bufferWidth, bufferHeight);

        for (int y = 0; y < bufferHeight; y += tileSize) {
            for (int x = 0; x < bufferWidth; x += tileSize) {
                // Copy each half-resolution pixel into a 2x2 block of the tile, then draw the tile doubled
                for (int py = y; py < y + tileSize && py < bufferHeight; py++) {
                    for (int px = x; px < x + tileSize && px < bufferWidth; px++) {
                        // An output row is tileSize<<1 = 40 ints, so each source row advances 80
                        // ints (two output rows) and each source column advances 2 ints. Row
                        // offset 1, column 3 gives idx = 80 + 6 = 86, which fills 86 and 87, then
                        // 126 and 127 one row below.
                        int idx = (py - y) * (tileSize << 2) + ((px - x) << 1);
                        tileBuffer[idx] = pixels[py * bufferWidth + px];
                        tileBuffer[idx + 1] = pixels[py * bufferWidth + px];
                        tileBuffer[idx + (tileSize << 1)] = pixels[py * bufferWidth + px];
                        tileBuffer[idx + (tileSize << 1) + 1] = pixels[py * bufferWidth + px];
                    }
                }

                // Draws the 40x40 tile at the doubled origin with scanline 40 and no alpha.
                graphics.drawRGB(
                    tileBuffer,
                    0,
                    tileSize << 1,
                    x << 1,
                    y << 1,
                    tileSize << 1,
                    tileSize << 1,
                    false
                );
            }
        }
    }

    @Override
    public void keyPressed(int keyCode) {
        CalraRel.globalKeyPressed(this, keyCode);
    }

    @Override
    public void keyReleased(int keyCode) {
        CalraRel.globalKeyReleased(this, keyCode);
    }

    @Override
    public void keyRepeated(int keyCode) {
        CalraRel.globalKeyRepeated(this, keyCode);
    }

    protected final void pointerDragged(int x, int y) {
        // Integer division maps device coordinates to buffer coordinates: at scale 2 a touch at
        // (301, 500) becomes (150, 250).
        int gameX = x / scale;
        int gameY = y / scale;
        currentScreen.onPointerDragged(gameX, gameY);
    }

    protected final void pointerPressed(int x, int y) {
        int gameX = x / scale;
        int gameY = y / scale;
        currentScreen.onPointerPressed(gameX, gameY);
    }

    protected final void pointerReleased(int x, int y) {
        int gameX = x / scale;
        int gameY = y / scale;
        currentScreen.onPointerReleased(gameX, gameY);
    }

    /**
     * At scale 2 this returns the half-size buffer height, the same space pointer handlers
     * receive.
     */
    public final int getScreenHeight() {
        if (scale == 1) {
            return getHeight();
        }
        return bufferHeight;
    }

    public final int getScreenWidth() {
        if (scale == 1) {
            return getWidth();
        }
        return bufferWidth;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lq");
        instance = new GameCanvas2();
    }

    public void __keyPressed(int keyCode) {
        currentScreen.onKeyPressed(keyCode);
    }

    public void __keyRepeated(int keyCode) {}

    public void __keyReleased(int keyCode) {
        currentScreen.onKeyReleased(keyCode);
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
