/*
 * Holds a wrapped message and three soft-key buttons, and draws the text centred in a framed box
 * near the bottom of the screen; setMessage must run before paint, which reads lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MessageDialog3 extends SoftKeyScreen {
    public String[] lines;
    public boolean highlighted = false;

    static {
        CalraRel.classLoaded("qe");
    }

    public final void setMessage(final String text, final Message3 left, final Message3 center, final Message3 right) {
        // Lines wrap 40 pixels narrower than the screen, leaving margin inside the frame.
        this.lines = FontRenderer.instance.wrapLines(text, va.screenWidth - 40);
        this.leftButton = left;
        this.centerButton = center;
        this.rightButton = right;
    }

    public final void paint(Graphics g) {
        int offsetY = 0;
        // On screens under 200 pixels tall, both frame and text shift 10 pixels down.
        if (va.screenHeight < 200) {
            offsetY += 10;
        }
        if (highlighted) {
            va.background.drawFrameHighlighted(g, 8, va.screenHeight - 102 + offsetY, va.screenWidth - 16, 69);
        } else {
            va.background.drawFrame(g, 8, va.screenHeight - 102 + offsetY, va.screenWidth - 16, 69);
        }

        final int height = FontRenderer.instance.getLineHeight();
        // Centres the text block on screenHeight - 70; three lines of height 14 start at
        // screenHeight - 91.
        int y = va.screenHeight - 20 - 50 - (this.lines.length * height >> 1) + offsetY;
        for (int i = 0; i < this.lines.length; ++i) {
            FontRenderer.instance.drawString(g, this.lines[i], va.screenCenterX, y, 2);
            y += height;
        }
        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qe");
    }

    public static void staticSuperCleaningRoutine() {}
}
