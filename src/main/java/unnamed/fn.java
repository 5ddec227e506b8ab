/*
 * A single shared instance keeps a track length, a thumb size in percent and a thumb offset. init
 * derives all three from the content height and a scroll position, setPosition moves the thumb
 * later, and draw paints it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

// Scroll bar thumb sizing and drawing.
public final class fn {
    private static fn instance;

    private int range = 0;
    private int total;
    private int thumbPos;
    private int ratio = 100; // thumb/track ratio in percent
    private int scrollPercent;
    private static boolean hidden;
    public static boolean visible;

    static {
        CalraRel.classLoaded("fn");
        hidden = false;
        visible = false;
    }

    public static fn getInstance() {
        if (instance == null)
            instance = new fn();
        return instance;
    }

    public final void init(int totalLen, int contentH, int position) {
        total = totalLen;
        ratio = 100;
        // How far the content reaches past the track; zero or less means no scrolling.
        range = (contentH - totalLen);
        if (contentH > totalLen) {
            // Example: track 100, content 400 gives ratio 25 and range 300. Position 150 then
            // gives 50 percent and a thumb offset of 50 × 75 / 100 = 37.
            ratio = totalLen * 100 / contentH;
            if (ratio < 2)
                ratio = 2;
            scrollPercent = (position * 100 / range);

            thumbPos = (scrollPercent * ((totalLen - (totalLen * ratio) / 100)) / 100);
        }
        // Hidden when the content fits. This also keeps setPosition from dividing by a zero or
        // negative range.
        hidden = ((range + totalLen) <= totalLen);

    }

    public final void setPosition(int position) {
        if (hidden)
            return;
        scrollPercent = (position * 100 / range);
        thumbPos = (scrollPercent * ((total - (total * ratio) / 100)) / 100);
        // Keeps the thumb's offset at least 3 pixels short of the track's end.
        if (thumbPos > total - 3)
            thumbPos = total - 3;
    }

    public final void draw(Graphics g, int x, int y) {
        if (hidden)
            return;
        // Drawing also needs the separate static visible flag. The clip limits it to a strip 4
        // pixels wide.
        if (visible) {
            g.setClip(x, y, 4, total);
            Game.renderer.drawVerticalBar(g, x, y + 1 + thumbPos, (total * ratio) / 100 - 2);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fn");
        hidden = false;
        visible = false;
    }

    public static void staticSuperCleaningRoutine() {
        // Dropping the instance makes the next getInstance build a fresh one with default fields.
        instance = null;
        hidden = false;
        visible = false;
    }
}
