/*
 * Full-screen canvas that sends input to the current scene panel and paints that panel. On touch
 * screens wider than 320 or taller than 360 it works at half resolution. In that mode the scene
 * paints into an off-screen image and pointer coordinates are halved. paint then turns each pixel
 * into a 2x2 block and draws the result one tile at a time. Key events go to CalraRel's global
 * handlers, and the __key methods hand keys to the scene. setScene must be called before any event
 * or paint, because scene is used without a null check.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

public final class GameCanvas extends Canvas implements PublicKeys {

    public static GameCanvas instance;
    private BasePanel scene;
    /**
     * 1 when painting straight to the screen, 2 when the half-size buffer is used; every
     * coordinate and size conversion here depends on it.
     */
    private int scale = 1;
    private Image buffer;
    private int[] pixels;
    private int bufferWidth;
    private int bufferHeight;
    /**
     * Holds one tile after doubling: (2 * tileSize) squared ints, which is 1600 for a tile size of
     * 20.
     */
    private int[] scaledPixels;

    /**
     * Side of the square block of buffer pixels that is doubled and drawn by one drawRGB call.
     */
    private int tileSize = 20;

    static {
        CalraRel.classLoaded("ax");
        // The single shared instance is created while the class loads.
        instance = new GameCanvas();
    }

    public GameCanvas() {
        this.setFullScreenMode(true);

        // large touch screens render into a half-size buffer that is scaled up when painting
        if ((this.getWidth() > 320 || this.getHeight() > 360) && hasPointerEvents()) {
            this.scale = 2;
            this.bufferWidth = getWidth() / 2;
            this.bufferHeight = getHeight() / 2;
            this.buffer = Image.createImage(this.bufferWidth, this.bufferHeight);
            this.pixels = new int[this.bufferWidth * this.bufferHeight];
            // tileSize * tileSize << 2 gives four ints for each source pixel, one for each cell of
            // its 2x2 block.
            this.scaledPixels = new int[this.tileSize * this.tileSize << 2];
        }
    }

    public final void setScene(BasePanel panel) {
        scene = panel;
    }

    public void keyPressed(int keyCode) {
        CalraRel.globalKeyPressed(this, keyCode);
    }

    public void keyReleased(int keyCode) {
        CalraRel.globalKeyReleased(this, keyCode);
    }

    protected final void pointerDragged(int x, int y) {
        // Pointer positions arrive in physical pixels and are divided by scale to match the
        // scene's coordinates; e.g. 500 becomes 250 when scale is 2.
        int screenX = x / scale;
        int screenY = y / scale;
        scene.onPointerDragged(screenX, screenY);
    }

    protected final void pointerPressed(int x, int y) {
        int screenX = x / scale;
        int screenY = y / scale;
        scene.onPointerPressed(screenX, screenY);
    }

    protected final void pointerReleased(int x, int y) {
        int screenX = x / scale;
        int screenY = y / scale;
        scene.onPointerReleased(screenX, screenY);
    }

    protected final void paint(Graphics g) {
        if (this.scale == 1) {
            scene.paint(g);
            return;
        }

        final Graphics gfx = this.buffer.getGraphics();
        scene.paint(gfx);
        // Copies the whole buffer into pixels, with one row every bufferWidth ints.
        this.buffer.getRGB(this.pixels, 0, this.bufferWidth, 0, 0, this.bufferWidth, this.bufferHeight);

        // each buffer pixel is copied into a 2x2 block, one tile at a time
        for (int y = 0; y < this.bufferHeight; y += this.tileSize) {
            for (int x = 0; x < this.bufferWidth; x += this.tileSize) {
                // These bounds clip the last row and column of tiles when the buffer size is not a
                // multiple of tileSize.
                for (int row = y; row < y + this.tileSize && row < this.bufferHeight; ++row) {
                    for (int col = x; col < x + this.tileSize && col < this.bufferWidth; ++col) {
                        // offset is the top-left cell of the 2x2 block inside a tile 2 * tileSize
                        // wide; e.g. with tileSize 20, a source pixel at row 1 and column 3 of the
                        // tile maps to 80 + 6 = 86, and its other cells are 87, 126 and 127.
                        int offset = (row - y) * (this.tileSize << 2) + (col - x << 1);
                        this.scaledPixels[offset] = this.pixels[row * this.bufferWidth + col];
                        this.scaledPixels[offset + 1] = this.pixels[row * this.bufferWidth + col];
                        this.scaledPixels[offset + (this.tileSize << 1)] = this.pixels[row * this.bufferWidth + col];
                        this.scaledPixels[offset + (this.tileSize << 1) + 1] = this.pixels[row * this.bufferWidth + col];
                    }
                }

                // Each tile is drawn at twice its position in the buffer, with a scanlength equal
                // to its doubled width.
                g.drawRGB(this.scaledPixels, 0, this.tileSize << 1, x << 1, y << 1, this.tileSize << 1, this.tileSize << 1, false);
            }
        }
    }

    public final int getScreenHeight() {
        // Gives the scene's size in its own coordinates: the buffer size when scaled, so scenes
        // lay out for half the physical screen.
        return this.scale == 1 ? this.getHeight() : this.bufferHeight;
    }

    public final int getScreenWidth() {
        return this.scale == 1 ? this.getWidth() : this.bufferWidth;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ax");
        instance = new GameCanvas();
    }

    public void __keyPressed(int keyCode) {
        scene.onKeyPressed(keyCode);
    }

    public void keyRepeated(int keyCode) {
        CalraRel.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {}

    public void __keyReleased(int keyCode) {
        scene.onKeyReleased(keyCode);
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
