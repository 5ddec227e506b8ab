package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The new-message alert (va.persistentScreen): a blinking envelope with the count of unread messages in the top
 * right corner, kept across screens (Screen2.clearTransient leaves it) until the chat screen opens.
 */
public final class PersistentScreen extends Screen2 {
    public int unreadCount;
    private int ticks;

    static {
        CalraRel.classLoaded("vt");
    }

    /** Puts the alert on screen, once. */
    public final void show() {
        // When already registered, nothing happens: the alert is not added twice and its blink
        // phase is not restarted.
        if (!va.effects.contains(this)) {
            ticks = 0;
            register();
        }
    }

    public final void update() {
        ++ticks;
    }

    public final void paint(Graphics g) {
        // Blinks: shown while ticks % 10 is 0..6 and hidden for 7..9, which is 7 of every 10
        // updates.
        if (ticks % 10 >= 7) {
            return;
        }
        // Undoes the current screen's translation and clip, so the envelope is drawn in screen
        // corners.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        int w = 16;
        int h = 11;
        // For example, a width of 240 gives x 220, so the envelope spans 220..236.
        int x = va.screenWidth - w - 4;
        int y = 3;
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, w, h);
        g.setColor(0xC03000);
        g.drawRect(x, y, w, h);
        // Two lines from the top corners to the middle draw the flap.
        g.drawLine(x, y, x + w / 2, y + h / 2);
        g.drawLine(x + w, y, x + w / 2, y + h / 2);
        // With a count of zero, only the envelope is shown.
        if (unreadCount > 0) {
            FontRenderer.shadowFont.drawString(g, String.valueOf(unreadCount), x - 2, y, 1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
