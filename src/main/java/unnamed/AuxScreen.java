package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The system message ticker (va.auxScreen): the server's notice scrolls once across the top of the screen, over
 * whatever screen is shown, and then goes.
 */
public final class AuxScreen extends Screen2 {
    private String text = "";
    private int x;
    private int textWidth;

    public final void setText(String message) {
        // A null message shows nothing and has a width of 0.
        text = message == null ? "" : message;
        textWidth = FontRenderer.shadowFont.stringWidth(text);
    }

    /** Starts the notice from the right edge. */
    public final void start() {
        // Starts just off the right edge.
        x = va.screenWidth;
        // Restarting while it scrolls does not register it a second time.
        if (!va.effects.contains(this)) {
            register();
        }
    }

    public final void showText(String message) {
        setText(message);
        start();
    }

    public final void update() {
        // Moves 3 pixels per update. On a 176-pixel screen with a 100-pixel text, it goes after 93
        // updates, once x is below -100.
        x -= 3;
        if (x + textWidth < 0) {
            va.effects.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        // Undoes any translation left by the screen under it, so the band is drawn at the very
        // top.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        int h = FontRenderer.shadowFont.getLineHeight() + 2;
        g.setClip(0, 0, va.screenWidth, h);
        g.setColor(0x202838);
        g.fillRect(0, 0, va.screenWidth, h);
        FontRenderer.shadowFont.drawString(g, text, x, 1, 0);
        // Leaves a full-screen clip for whatever is painted after it.
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
    }
}
