/*
 * Loads the UI images once, in the static initializer, into static fields that the instance
 * drawing methods then paint onto a caller's Graphics. Game's screen size, read at load time,
 * picks the logo variant and the bottom-bar height that the soft-key labels, bottom strip and
 * hotline line are placed from. The ring pattern is painted once into the image shared through
 * BaseScreen2 and only blitted afterwards. staticSuperCleaningRoutine nulls every image field, and
 * staticClinitSuperClone repeats the loading, so any method that draws an image needs that loading
 * to have run after the clean-up. The class also writes connection settings into GameMidlet and
 * returns fixed resource and update addresses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

// Shared images and drawing helpers for the UI screens: backgrounds, frames,
// panels, soft-key labels, icons and the login hint text.
public final class ScreenPainter {
    private static Image background;
    private static Image logo;
    private static Image softKeys;
    /**
     * Index 1 is the box that drawCheckmark always draws; index 0 is drawn over it only when the
     * value is 1.
     */
    private static Image[] checkImages;
    /**
     * Two icons that drawMessageIcon picks by index 0 or 1.
     */
    private static Image[] messageIcons;
    private static ImageStrip checkStrip;
    private static ImageStrip iconBigStrip;
    private static ImageStrip iconSmallStrip;
    private static ImageStrip playBigStrip;
    private static ImageStrip playSmallStrip;
    private static Image splashImage;
    /**
     * 25 on screens wider than 200 pixels, otherwise 15; the soft-key labels, the bottom strip
     * image and the hotline line are positioned from it.
     */
    private static int bottomBarHeight;
    // Colour palette handed out by getPalette().
    private int[] palette = new int[] {0x55BB99, 0xCFE7DB, 0x225544, 0x55AA88, 0x8FCDB4, 0x337755, 0x2F705A};

    static {
        CalraRel.classLoaded("cm");
        checkImages = new Image[2];
        messageIcons = new Image[2];
        // The splash image is read first and the cache is cleared. The pack is then loaded again
        // before the remaining images are read, and the final clearCache runs only after all of
        // them are taken.
        ResourceLoader.loadResource("/go/on.go");
        splashImage = ResourceLoader.loadImage("lg");
        ResourceLoader.clearCache();
        ResourceLoader.loadResource("/go/on.go");
        // Each strip is cut into square frames, 48 pixels for the large icons and 32 for the small
        // ones, and is drawn by frame index.
        iconBigStrip = new ImageStrip(ResourceLoader.loadImage("iconbig"), 48, 48);
        iconSmallStrip = new ImageStrip(ResourceLoader.loadImage("iconsmall"), 32, 32);
        playBigStrip = new ImageStrip(ResourceLoader.loadImage("playGamebig"), 48, 48);
        playSmallStrip = new ImageStrip(ResourceLoader.loadImage("playGamesmall"), 32, 32);
        background = ResourceLoader.loadImage("bg");
        softKeys = ResourceLoader.loadImage("soft");
        checkImages[0] = ResourceLoader.loadImage("check1");
        checkImages[1] = ResourceLoader.loadImage("ovuong");
        messageIcons[0] = ResourceLoader.loadImage("msg0");
        messageIcons[1] = ResourceLoader.loadImage("msg1");
        checkStrip = new ImageStrip(ResourceLoader.loadImage("check"), 12, 12);
        // Game's screen size must already be set when this class first loads; a height of exactly
        // 200 gets the small logo.
        if (Game.screenHeight > 200) {
            logo = ResourceLoader.loadImage("Logo");
        } else {
            logo = ResourceLoader.loadImage("logoSmall");
        }
        if (Game.screenWidth > 200) {
            bottomBarHeight = 25;
        } else {
            bottomBarHeight = 15;
        }
        ResourceLoader.clearCache();
    }

    public ScreenPainter() {
    }

    /**
     * Overwrites the host, port, two byte settings and address-list URL held in GameMidlet's
     * static fields; it has to run before those fields are read for a connection.
     */
    public final void configureServer() {
        GameMidlet.serverHost = "203.0.113.10";
        GameMidlet.serverPort = 19123;
        GameMidlet.byteSetting1 = 0;
        GameMidlet.byteSetting2 = 0;
        GameMidlet.addressUrl = "http://game-portal.example/srvip/mini.txt";
    }

    /**
     * Fills the whole screen with the base colour, then anchors the image's bottom-right corner on
     * the screen's bottom-right, so on a screen larger than the image the fill shows along the top
     * and left.
     */
    public final void drawBackground(Graphics g) {
        g.setColor(0x32202);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        g.drawImage(background, Game.screenWidth, Game.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void fillBackground(Graphics g) {
        g.setColor(0x32202);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
    }

    // Draws alternating concentric rings into the shared background image.
    public final void buildPatternImage() {
        Graphics g;
        // An existing image is reused, so it keeps the size it had when first created.
        if (BaseScreen2.background == null) {
            BaseScreen2.background = Image.createImage(Game.screenWidth, Game.screenHeight);
        }
        g = BaseScreen2.background.getGraphics();
        g.setColor(0x32202);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // Starts from a 40x40 square centred on (screenWidth/2, screenHeight/2 - 20) and grows it
        // by 40 on each side until its top-left corner reaches or passes the origin. Example for
        // 240x320: it starts at (100, 120) and stops after three steps at (-20, 0) with size 280.
        int x = (Game.screenWidth >> 1) - 20;
        int y = (Game.screenHeight >> 1) - 20 - 20;
        int w = 40;
        int h = 40;
        while (x > 0 || y > 0) {
            x -= 40;
            y -= 40;
            w += 80;
            h += 80;
        }
        int i = 0;
        // Paints the discs from largest to smallest in alternating colours, each 40 smaller per
        // side, so every disc covers the middle of the one before it and leaves rings. Because x
        // plus half the width stays at the centre, the x test ends the loop before the width drops
        // to zero. For 240x320 this gives sizes 280, 200, 120 and 40.
        while (x < Game.screenWidth / 2 && y < Game.screenHeight / 2) {
            g.setColor(i % 2 == 0 ? 0x53804 : 0x32202);
            g.fillArc(x, y, w, h, 0, 360);
            x += 40;
            y += 40;
            w -= 80;
            h -= 80;
            i++;
        }
    }

    public final void drawCachedBackground(Graphics g) {
        // On first use this creates the shared image and paints the pattern into it; later calls
        // only blit it. An image already created elsewhere is blitted as it is, without the
        // pattern.
        if (BaseScreen2.background == null) {
            BaseScreen2.background = Image.createImage(Game.screenWidth, Game.screenHeight);
            buildPatternImage();
        }
        // The clip is reset to the full screen because drawButton and drawHeader leave a narrower
        // clip on g.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        g.drawImage(BaseScreen2.background, 0, 0, 0);
    }

    /**
     * Fills the whole rectangle in the light colour, then fills a blue one inset by 2 on every
     * side, which leaves a 2-pixel border; a width of 20 gives an inner width of 16.
     */
    public final void drawFrame(Graphics g, int x, int y, int width, int height) {
        g.setColor(0xD9E1F1);
        g.fillRect(x, y, width, height);
        g.setColor(0x4772D5);
        g.fillRect(x + 2, y + 2, width - 4, height - 4);
    }

    /**
     * The outer red box starts at x 8 and is 69 high; the inner box starts at x 10, 2 pixels
     * lower, is 65 high and is 4 narrower.
     */
    public final void drawPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xF89A9A);
        g.fillRect(8, y, w, 69);
        g.setColor(0xD20404);
        g.fillRect(10, y + 2, w - 4, 65);
    }

    /**
     * Takes y before x. Fills the box pale yellow, then draws a black outline one pixel outside
     * it; drawRect at (x-1, y-1) with size w+1 covers columns x-1 through x+w.
     */
    public final void drawOutlineBox(Graphics g, int y, int x, int w, int h) {
        g.setColor(0xFFFCAB);
        g.fillRect(x, y, w, h);
        g.setColor(0);
        g.drawRect(x - 1, y - 1, w + 1, h + 1);
    }

    /**
     * Outer height is offset+4, and its bottom edge always sits 33 pixels above the screen bottom,
     * so a larger offset grows the bar upwards. Example with height 320 and offset 20: outer box
     * at y 263, 24 high; inner box at y 265, 20 high.
     */
    public final void drawBottomBar(Graphics g, int offset) {
        g.setColor(0xD9E1F1);
        g.fillRect(8, Game.screenHeight - (offset + 37), Game.screenWidth - 16, offset + 4);
        g.setColor(0x4772D5);
        g.fillRect(10, Game.screenHeight - (offset + 35), Game.screenWidth - 20, offset);
    }

    /**
     * Draws each non-null entry's name at the left margin, the centre or the right margin; a null
     * entry leaves its slot empty. The y value is screenHeight minus the line height minus half
     * the bar height plus half the line height: 320 - 14 - 12 + 7 = 301 for a line height of 14
     * and a bar of 25.
     */
    public final void drawSoftKeys(Graphics g, TaskEntry left, TaskEntry center, TaskEntry right) {
        if (left != null) {
            Fonts.normalFont.drawString(g, left.name, 5, Game.screenHeight - Fonts.normalFont.getLineHeight() - bottomBarHeight / 2 + Fonts.normalFont.getLineHeight() / 2, 0);
        }
        if (center != null) {
            Fonts.normalFont.drawString(g, center.name, Game.centerX, Game.screenHeight - Fonts.normalFont.getLineHeight() - bottomBarHeight / 2 + Fonts.normalFont.getLineHeight() / 2, 2);
        }
        if (right != null) {
            Fonts.normalFont.drawString(g, right.name, Game.screenWidth - 5, Game.screenHeight - Fonts.normalFont.getLineHeight() - bottomBarHeight / 2 + Fonts.normalFont.getLineHeight() / 2, 1);
        }
    }

    public final void drawBottomStrip(Graphics g) {
        // The image's top edge sits bottomBarHeight above the screen bottom.
        g.drawImage(softKeys, 0, Game.screenHeight - bottomBarHeight, 0);
    }

    public final void fillBox(Graphics g, int x, int y, int width, int height) {
        g.setColor(0xDAA417);
        g.fillRect(x, y, width, height);
    }

    public final void drawLogo(Graphics g, int x, int y) {
        // Centred on (x, y); which logo image is used was chosen at load time from the screen
        // height.
        g.drawImage(logo, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * An empty hotline skips its line, which otherwise sits at the right edge, 14 pixels above the
     * bottom bar. A null hotline throws NullPointerException from equals. The fixed label at the
     * top right is drawn in every case.
     */
    public final void drawVersionLabel(Graphics g, String hotline) {
        if (!hotline.equals("")) {
            Fonts.normalFont.drawString(g, "Hotline: " + hotline, Game.screenWidth - 1, Game.screenHeight - bottomBarHeight - 14, 1);
        }
        Fonts.normalFont.drawString(g, "2.1.5", Game.screenWidth - 2, 2, 1);
    }

    /**
     * A selected button gets a black fill and a white outline; an unselected one gets only a grey
     * outline. The label is drawn at (cx, cy) under a clip set to the button's inside, and that
     * clip stays on g after the method returns.
     */
    public final void drawButton(Graphics g, boolean selected, int x, int y, int width, int height, int cx, int cy, String label) {
        g.setColor(0x777777);
        if (selected) {
            g.setColor(0);
            g.fillRect(x + 1, y + 1, width - 1, height - 1);
            g.setColor(0xFFFFFF);
        }
        g.drawRect(x + 1, y + 1, width - 2, height - 2);
        g.setClip(x + 3, y + 1, width - 4, height - 4);
        g.setColor(0);
        Fonts.bigFont.drawString(g, label, cx, cy, 0);
    }

    /**
     * The same 2-pixel border scheme as drawFrame; the selected flag switches the border between a
     * light grey and a darker grey and the inner fill between two blues.
     */
    public final void drawSelectedBox(Graphics g, int x, int y, int width, int height, boolean selected) {
        if (selected) {
            g.setColor(0xD8D7D7);
            g.fillRect(x, y, width, height);
            g.setColor(0x6161F7);
        } else {
            g.setColor(0xAAAAAA);
            g.fillRect(x, y, width, height);
            g.setColor(0x5455D5);
        }
        g.fillRect(x + 2, y + 2, width - 4, height - 4);
    }

    /**
     * Clips to the header, fills it with a white 1-pixel outline, then draws a band 25 pixels
     * down, one cell high, for the left and right captions under the title. The right caption is
     * placed at x + screenWidth - 45, and the clip stays set on g afterwards.
     */
    public final void drawHeader(Graphics g, int x, int y, int width, int height, String title, String left, String right) {
        g.setClip(x, y, width, height);
        g.setColor(0x4F9375);
        g.fillRect(x, y, width - 1, height - 1);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(0x357000);
        g.fillRect(x + 1, y + 25, width - 2, BaseScreen2.cellHeight);
        Fonts.bigFont.drawString(g, title, x + 10, y + 3, 0);
        Fonts.normalFont.drawString(g, left, x + 10, y + 28, 0);
        Fonts.normalFont.drawString(g, right, x + Game.screenWidth - 45, y + 28, 2);
    }

    public final void drawTitleBar(Graphics g, String title, String left, String right) {
        // The clip is reset first because drawBackground paints the full screen; then the centred
        // title, the band at y 25 and its captions follow, the same layout as drawHeader at the
        // origin.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        drawBackground(g);
        Fonts.bigFont.drawString(g, title, Game.centerX, 3, 2);
        g.setColor(0x357000);
        g.fillRect(0, 25, Game.screenWidth, BaseScreen2.cellHeight);
        Fonts.normalFont.drawString(g, left, 10, 28, 0);
        Fonts.normalFont.drawString(g, right, Game.screenWidth - 20, 28, 2);
    }

    public final void drawCheckmark(Graphics g, int x, int y, int value) {
        // The box is always drawn; only a value of 1 adds the tick, 1 pixel right and 3 pixels up,
        // and any other value leaves the box empty.
        g.drawImage(checkImages[1], x, y, Graphics.HCENTER | Graphics.VCENTER);
        if (value == 1) {
            g.drawImage(checkImages[0], x + 1, y - 3, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void drawMessageIcon(Graphics g, int x, int y, int index) {
        // Index must be 0 or 1, or an ArrayIndexOutOfBoundsException is thrown; anchor 0 puts the
        // image's top-left corner at (x, y).
        g.drawImage(messageIcons[index], x, y, 0);
    }

    public final void drawStatusLine(Graphics g, int value) {
        // Repaints the whole background, then draws the room list screen's title followed by a
        // space and the value at the top left.
        drawBackground(g);
        Fonts.bigFont.drawString(g, RoomListScreen.getInstance().title + " " + value, 10, 3, 0);
    }

    public final void drawCheckIcon(Graphics g, int x, int y, int index) {
        // Draws one 12x12 frame of the check strip, chosen by index.
        checkStrip.drawFrameAnchored(index, x, y, 0, 0, g);
    }

    /**
     * Draws the same two-layer box as drawPanel in the frame colours and centres each line
     * horizontally on it.
     */
    public final void drawTextList(Graphics g, int x, int y, int width, int height, String[] lines) {
        g.setColor(0xD9E1F1);
        g.fillRect(8, y, width, 69);
        g.setColor(0x4772D5);
        g.fillRect(10, y + 2, width - 4, 65);
        // Moves the block up by half the line count (rounded down) times the line height, and by
        // 13 less on screens narrower than 160. Example with y 100, three lines and a line height
        // of 13: the rows fall at 99, 112 and 125.
        int start = y + 12 - (lines.length >> 1) * Fonts.normalFont.getLineHeight();
        if (Game.screenWidth < 160) {
            start += 13;
        }
        int i = 0;
        int lineY = start;
        while (i < lines.length) {
            Fonts.normalFont.drawString(g, lines[i], 8 + width / 2, lineY, 2);
            i++;
            lineY += Fonts.normalFont.getLineHeight();
        }
    }

    /**
     * showGames picks the play strips and gameNames, otherwise the icon strips and menuNames;
     * large picks the 48-pixel frames over the 32-pixel ones. The index chooses both the frame and
     * the name, and the name is drawn 20 + extraY below the icon's centre.
     */
    public final void drawMenuIcon(Graphics g, int x, int y, boolean showGames, boolean large, int index, int extraY) {
        if (showGames) {
            if (!large) {
                playSmallStrip.drawFrameAnchored(index, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
            } else {
                ScreenPainter.playBigStrip.drawFrameAnchored(index, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
            }
            Fonts.normalFont.drawString(g, TextConstants.gameNames[index], x, y + 20 + extraY, 2);
            return;
        }
        if (!large) {
            iconSmallStrip.drawFrameAnchored(index, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
        } else {
            iconBigStrip.drawFrameAnchored(index, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
        }
        Fonts.normalFont.drawString(g, TextConstants.menuNames[index], x, y + 20 + extraY, 2);
    }

    public final void drawLine(Graphics g, int x, int y, int x2, int y2) {
        g.setColor(0x60C406);
        g.drawLine(x, y, x2, y2);
    }

    /**
     * The outline spans size+1 pixels on each side. When filled, the inner square starts 2 pixels
     * in and is size-3 wide, which leaves a 1-pixel gap inside the outline all round.
     */
    public final void drawToggle(Graphics g, int x, int y, int size, boolean filled) {
        if (filled) {
            g.setColor(0xC86200);
            g.fillRect(x + 2, y + 2, size - 3, size - 3);
        }
        g.setColor(0x357000);
        g.drawRect(x, y, size, size);
    }

    /**
     * A filled bar with a fixed width of 4 pixels.
     */
    public final void drawVerticalBar(Graphics g, int x, int y, int height) {
        g.setColor(0x3AB648);
        g.fillRect(x, y, 4, height);
    }

    public final int[] getPalette() {
        // Returns the instance's own array, so any change a caller makes shows up in later calls.
        return palette;
    }

    /**
     * Blacks out the screen, then centres the splash image on the canvas's reported width and
     * height.
     */
    public final void drawSplash(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        g.drawImage(splashImage, GameCanvas.instance.getScreenWidth() >> 1, GameCanvas.instance.getScreenHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void loadFontResource() {
        ResourceLoader.loadResource("/go/font.go");
    }

    public final void loadOnResource() {
        ResourceLoader.loadResource("/go/on.go");
    }

    public final void drawRegisterHint(Graphics g, boolean isRegistering) {
        int offset = 0;
        if (!isRegistering && Game.screenHeight <= 240) {
            offset = 15;
        }
        Fonts.bigFont.drawString(g, "Chưa có tài khoản xin", Game.centerX, Game.centerY + 60 - offset, 2);
        Fonts.bigFont.drawString(g, "chọn menu đăng ký.", Game.centerX, Game.centerY + 73 - offset, 2);
    }

    /**
     * The outline always has a fixed 54 by 52 size with its corner at (x, y).
     */
    public final void drawSlot(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFFEEEE);
        g.drawRect(x, y, 54, 52);
    }

    public final Fonts getFontLarge() {
        return Fonts.bigFont;
    }

    public final Fonts getFontSmall() {
        return Fonts.bigFont;
    }

    public final String getCardPath() {
        return "/go/card.on";
    }

    /**
     * Two nested white outlines 1 pixel apart; the outer one covers 41 by 41 pixels.
     */
    public final void drawDoubleFrame(Graphics g, int x, int y) {
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, 40, 40);
        g.drawRect(x + 1, y + 1, 38, 38);
    }

    public final String getUpdateUrl() {
        // The query ends with a provider value of 0 appended to the fixed text.
        return "http://wap.game-portal.example?info=checkupdate&game=3&version=2.1.5&provider=" + 0;
    }

    /**
     * Repeats the static initializer's loading in the same order and picks the logo and bar height
     * again from the current screen size.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cm");
        checkImages = new Image[2];
        messageIcons = new Image[2];
        ResourceLoader.loadResource("/go/on.go");
        splashImage = ResourceLoader.loadImage("lg");
        ResourceLoader.clearCache();
        ResourceLoader.loadResource("/go/on.go");
        iconBigStrip = new ImageStrip(ResourceLoader.loadImage("iconbig"), 48, 48);
        iconSmallStrip = new ImageStrip(ResourceLoader.loadImage("iconsmall"), 32, 32);
        playBigStrip = new ImageStrip(ResourceLoader.loadImage("playGamebig"), 48, 48);
        playSmallStrip = new ImageStrip(ResourceLoader.loadImage("playGamesmall"), 32, 32);
        background = ResourceLoader.loadImage("bg");
        softKeys = ResourceLoader.loadImage("soft");
        checkImages[0] = ResourceLoader.loadImage("check1");
        checkImages[1] = ResourceLoader.loadImage("ovuong");
        messageIcons[0] = ResourceLoader.loadImage("msg0");
        messageIcons[1] = ResourceLoader.loadImage("msg1");
        checkStrip = new ImageStrip(ResourceLoader.loadImage("check"), 12, 12);
        if (Game.screenHeight > 200) {
            logo = ResourceLoader.loadImage("Logo");
        } else {
            logo = ResourceLoader.loadImage("logoSmall");
        }
        if (Game.screenWidth > 200) {
            bottomBarHeight = 25;
        } else {
            bottomBarHeight = 15;
        }
        ResourceLoader.clearCache();
    }

    /**
     * Drops every image reference and sets the bar height to zero; the palette and BaseScreen2's
     * shared background are left untouched.
     */
    public static void staticSuperCleaningRoutine() {
        background = null;
        logo = null;
        softKeys = null;
        checkImages = null;
        messageIcons = null;
        checkStrip = null;
        iconBigStrip = null;
        iconSmallStrip = null;
        playBigStrip = null;
        playSmallStrip = null;
        splashImage = null;
        bottomBarHeight = 0;
    }

}
