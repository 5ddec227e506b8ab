package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * GameMidlet2's skin (va.background): the screen background (kept in Widget.backgroundImage, which the table
 * screens draw on), the soft key bar, frames, title bars, list rows, the main menu's cells and the login form's
 * decorations.
 */
public final class Background {
    private static final int SKY_TOP = 0x1A4E8C;
    private static final int SKY_BOTTOM = 0x6FB3E8;
    private static final int FRAME_FILL = 0xFFF8E8;
    private static final int FRAME_BORDER = 0x8C5A1E;
    private static final int HIGHLIGHT = 0xFFD24A;
    private static final int BAR = 0x202838;

    static {
        // "nh" sorts between "ks" and "wk", so programOf puts this class in GameMidlet2.
        CalraRel.classLoaded("nh");
    }

    /** Makes the background image at the screen's size. */
    public final void load() {
        // Falls back to 176×208 when the screen's size is not known yet.
        int w = va.screenWidth > 0 ? va.screenWidth : 176;
        int h = va.screenHeight > 0 ? va.screenHeight : 208;
        Widget.backgroundImage = Image.createImage(w, h);
        clear();
    }

    /** Paints the plain background into the background image again. */
    public final void clear() {
        // load sets the image before it calls clear, so this does not loop.
        if (Widget.backgroundImage == null) {
            load();
            return;
        }
        Graphics g = Widget.backgroundImage.getGraphics();
        int w = Widget.backgroundImage.getWidth();
        int h = Widget.backgroundImage.getHeight();
        // Bands are 4 pixels high; the last one may run past the bottom and is cut off by the
        // image.
        for (int y = 0; y < h; y += 4) {
            g.setColor(blend(SKY_TOP, SKY_BOTTOM, y, h));
            g.fillRect(0, y, w, 4);
        }
    }

    private static int blend(int from, int to, int step, int steps) {
        // A zero height gives the top colour instead of dividing by zero.
        if (steps <= 0) {
            return from;
        }
        // Each channel moves linearly from from to to, rounding down. At y 100 of 200, red is 0x1A
        // + (0x6F − 0x1A) × 100 / 200 = 26 + 42 = 68. Since step < steps, every channel stays
        // between its two ends.
        int r = ((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * step / steps;
        int gr = ((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * step / steps;
        int b = (from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * step / steps;
        return (r << 16) | (gr << 8) | b;
    }

    public final void drawBackground(Graphics g) {
        if (Widget.backgroundImage == null) {
            load();
        }
        g.drawImage(Widget.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /** A panel's colours: fill, border, shadow, a tab that blinks, a tab, the open tab and its page, a tab's border. */
    public final int[] getColors() {
        // The order must match the one in the comment above: panels read the colours by index.
        return new int[]{FRAME_FILL, FRAME_BORDER, FRAME_BORDER, HIGHLIGHT, SKY_BOTTOM, FRAME_FILL, FRAME_BORDER};
    }

    public final FontRenderer getFont() {
        return FontRenderer.instance;
    }

    public final void drawSoftKeyBar(Graphics g) {
        // A bottomMargin of 0 falls back to a 20-pixel bar.
        int h = Widget.bottomMargin > 0 ? Widget.bottomMargin : 20;
        g.setColor(BAR);
        g.fillRect(0, va.screenHeight - h, va.screenWidth, h);
        g.setColor(HIGHLIGHT);
        g.drawLine(0, va.screenHeight - h, va.screenWidth, va.screenHeight - h);
    }

    /** The labels of the screen's commands on the soft key bar: left at the left, right in the middle (fire), center at the right. */
    public final void drawCommands(Graphics g, Message3 left, Message3 right, Message3 center) {
        FontRenderer font = FontRenderer.shadowFont;
        int h = Widget.bottomMargin > 0 ? Widget.bottomMargin : 20;
        // Centres the text vertically in the bar.
        int y = va.screenHeight - h + (h - font.getLineHeight()) / 2;
        if (left != null) {
            font.drawString(g, left.text, 3, y, 0);
        }
        if (right != null) {
            // The last argument of drawString is the alignment as used here: 0 starts at x, 2
            // centres on x, 1 ends at x.
            font.drawString(g, right.text, va.screenCenterX, y, 2);
        }
        if (center != null) {
            font.drawString(g, center.text, va.screenWidth - 3, y, 1);
        }
    }

    public final void drawFrame(Graphics g, int x, int y, int width, int height) {
        g.setColor(FRAME_FILL);
        g.fillRoundRect(x, y, width, height, 8, 8);
        g.setColor(FRAME_BORDER);
        g.drawRoundRect(x, y, width, height, 8, 8);
    }

    public final void drawFrameHighlighted(Graphics g, int x, int y, int width, int height) {
        drawFrame(g, x, y, width, height);
        g.setColor(HIGHLIGHT);
        // The inner ring is one pixel inside the border.
        g.drawRoundRect(x + 1, y + 1, width - 2, height - 2, 8, 8);
    }

    /** A frame with lines of text centred in it. */
    public final void drawMessage(Graphics g, int x, int y, int width, int height, String[] lines) {
        drawFrame(g, x, y, width, height);
        if (lines == null) {
            return;
        }
        FontRenderer font = FontRenderer.instance;
        int lineHeight = font.getLineHeight();
        int top = y + 4;
        for (int i = 0; i < lines.length; i++) {
            font.drawString(g, lines[i], x + width / 2, top + i * lineHeight, 2);
        }
    }

    /** A frame with a title band and a message under it. */
    public final void drawDialog(Graphics g, int x, int y, int width, int height, String title, String message, String note) {
        drawFrame(g, x, y, width, height);
        int band = Widget.lineHeight + 2;
        g.setColor(FRAME_BORDER);
        // Starts one pixel in, so the frame's border stays visible.
        g.fillRect(x + 1, y + 1, width - 1, band);
        FontRenderer.shadowFont.drawString(g, title, x + width / 2, y + 3, 2);
        if (message != null) {
            FontRenderer.instance.drawString(g, message, x + width / 2, y + band + 6, 2);
        }
        if (note != null && !note.equals("")) {
            FontRenderer.smallFont.drawString(g, note, x + width / 2, y + height - Widget.lineHeight, 2);
        }
    }

    /** The screen's title bar: a title, a line under it and a note at the right. */
    public final void drawTitle(Graphics g, String title, String subtitle, String note) {
        drawBackground(g);
        int band = Widget.lineHeight + 4;
        g.setColor(BAR);
        g.fillRect(0, 0, va.screenWidth, band);
        FontRenderer.shadowFont.drawString(g, title, va.screenCenterX, 2, 2);
        if (subtitle != null && !subtitle.equals("")) {
            FontRenderer.instance.drawString(g, subtitle, 5, band + 2, 0);
        }
        if (note != null && !note.equals("")) {
            FontRenderer.instance.drawString(g, note, va.screenWidth - 5, band + 2, 1);
        }
    }

    public final void drawScrollThumb(Graphics g, int x, int y, int length) {
        g.setColor(FRAME_BORDER);
        // The thumb is never shorter than 2 pixels.
        g.fillRect(x, y, 3, length < 2 ? 2 : length);
    }

    public final void drawHighlight(Graphics g, int x, int y, int width, int height) {
        g.setColor(HIGHLIGHT);
        g.fillRect(x, y, width, height);
    }

    public final void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
        g.setColor(FRAME_BORDER);
        g.drawLine(x1, y1, x2, y2);
    }

    public final void drawSelectionBox(Graphics g, int x, int y, int width, int height, boolean selected) {
        g.setColor(selected ? HIGHLIGHT : FRAME_FILL);
        g.fillRoundRect(x, y, width, height, 10, 10);
        g.setColor(FRAME_BORDER);
        g.drawRoundRect(x, y, width, height, 10, 10);
    }

    /** A main menu cell centred on x, y: its initials in the box and its name under it (the games' names when games). */
    public final void drawItem(Graphics g, int x, int y, boolean games, boolean selected, int index, int grow) {
        String[] names = games ? Config.gameNames : Config.menuNames;
        // An index outside the list draws nothing.
        if (index < 0 || index >= names.length) {
            return;
        }
        String name = names[index];
        StringBuffer initials = new StringBuffer();
        boolean start = true;
        // Takes the first letters of at most two words, skipping spaces. For example, "Tiến lên"
        // gives "Tl", shown as "TL"; a single word gives one letter.
        for (int i = 0; i < name.length() && initials.length() < 2; i++) {
            char c = name.charAt(i);
            if (c == ' ') {
                start = true;
            } else if (start) {
                initials.append(c);
                start = false;
            }
        }
        FontRenderer big = FontRenderer.largeFont;
        big.drawString(g, FontRenderer.toUpperCase(initials.toString()), x, y - big.getLineHeight() / 2, 2);
        FontRenderer label = selected ? FontRenderer.boldFont : FontRenderer.instance;
        // The name sits 21 pixels below the centre, plus grow.
        label.drawString(g, name, x, y + 21 + grow, 2);
    }

    /** The start screen's picture: the portal's name in the middle of the screen. */
    public final void drawLogo(Graphics g) {
        FontRenderer.largeFont.drawString(g, "GAME PORTAL", va.screenCenterX, va.screenCenterY - 10, 2);
        FontRenderer.instance.drawString(g, "Đang tải...", va.screenCenterX, va.screenCenterY + 14, 2);
    }

    /** The portal's name, centred on x at y. */
    public final void drawHeader(Graphics g, int x, int y) {
        FontRenderer.largeFont.drawString(g, "GAME PORTAL", x, y, 2);
    }

    /** The support number at the foot of the login screen. */
    public final void drawText(Graphics g, String number) {
        if (number == null || number.equals("")) {
            return;
        }
        int y = va.screenHeight - Widget.bottomMargin - FontRenderer.smallFont.getLineHeight() - 2;
        FontRenderer.smallFont.drawString(g, "Hỗ trợ: " + number, va.screenCenterX, y, 2);
    }

    /** A check box: 0 plain, 1 focused, 2 the tick. */
    public final void drawIcon(Graphics g, int x, int y, int kind) {
        if (kind == 2) {
            g.setColor(0x008000);
            g.drawLine(x + 2, y + 5, x + 4, y + 8);
            g.drawLine(x + 4, y + 8, x + 9, y + 2);
            g.drawLine(x + 2, y + 6, x + 4, y + 9);
            g.drawLine(x + 4, y + 9, x + 9, y + 3);
            return;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, 11, 11);
        g.setColor(kind == 1 ? HIGHLIGHT : FRAME_BORDER);
        g.drawRect(x, y, 11, 11);
    }

    /** The frame around the login form (taller when the form asks the password twice). */
    public final void drawBorder(Graphics g, boolean threeFields) {
        // 8 pixels taller for the third field.
        int height = threeFields ? 92 : 84;
        int top = va.screenCenterY - Widget.lineHeight - 16;
        g.setColor(FRAME_BORDER);
        g.drawRoundRect(4, top, va.screenWidth - 9, height, 10, 10);
    }

    /** The portal's banner across the screen at y. */
    public final void drawBanner(Graphics g, int y) {
        int band = Widget.lineHeight + 6;
        g.setColor(BAR);
        g.fillRect(0, y, va.screenWidth, band);
        FontRenderer.numberFont.drawString(g, "GAME PORTAL", va.screenCenterX, y + 3, 2);
    }

    /** Where the banner leads: the portal's page. */
    public final String getUrl() {
        return Config.serverUrl;
    }

    /**
     * Records the id again when the statics are set again; classLoaded ignores an id already
     * recorded.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nh");
    }

    /**
     * Nothing to reset: the only statics are constants.
     */
    public static void staticSuperCleaningRoutine() {
    }
}
