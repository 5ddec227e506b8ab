/*
 * Breaks a title and a multi-line text into display lines no wider than the frame and paints the
 * lines that fit in its height, starting at firstLine. setText rebuilds the lines and resets
 * scrolling through clear. scrollUp and scrollDown move firstLine by one within bounds, and
 * getContentSize reports the space the wrapped lines take. setSize only changes the bounds; lines
 * already wrapped are not wrapped again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/** A title and a text, wrapped to the frame's width and scrolled by lines. */
public final class TextFrame {
    private int width;
    private int height;
    private final Font font;
    private final Vector lines = new Vector();
    private int firstLine;
    private int color;

    static {
        CalraRel.classLoaded("wn");
    }

    public TextFrame(int width, int height) {
        this.font = KeyMap.getFont(0);
        this.setSize(width, height);
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setColor(int red, int green, int blue) {
        this.color = ItemList.packRgb((short) red, (short) green, (short) blue);
    }

    /** The title takes the first line; the text follows, each of its lines wrapped at spaces. */
    public final void setText(String title, String text) {
        this.clear();
        if (title != null) {
            this.wrap(title);
        }
        int start = 0;
        // With <= as the test, a text ending in a newline adds a final empty line, and an empty
        // text adds one empty line.
        while (text != null && start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            this.wrap(text.substring(start, end));
            start = end + 1;
        }
    }

    private void wrap(String line) {
        // Shortens the prefix one char at a time until it fits, then moves the break back to the
        // last space inside it. If there is no space, the word itself is cut.
        while (this.font.stringWidth(line) > this.width) {
            int cut = line.length() - 1;
            while (cut > 1 && this.font.stringWidth(line.substring(0, cut)) > this.width) {
                cut--;
            }
            int space = line.lastIndexOf(' ', cut);
            if (space > 0) {
                cut = space;
            }
            this.lines.addElement(line.substring(0, cut));
            // trim drops the space at the break so the next line doesn't start with it.
            line = line.substring(cut).trim();
        }
        this.lines.addElement(line);
    }

    /** The width and height that the text needs, no more than the frame's. */
    public final int[] getContentSize() {
        int needed = 0;
        for (int i = 0; i < this.lines.size(); i++) {
            needed = Math.max(needed, this.font.stringWidth((String) this.lines.elementAt(i)));
        }
        // The height is the line count times the font height, so 5 lines of 14 px give 70, limited
        // to the frame's height.
        return new int[] {Math.min(needed, this.width), Math.min(this.lines.size() * this.font.getHeight(), this.height)};
    }

    public final void paint(Graphics g, int x, int y) {
        g.setColor(this.color);
        g.setFont(this.font);
        int lineHeight = this.font.getHeight();
        // A line is drawn only when its bottom edge stays within the height, so a last line that
        // fits only partly is left out.
        for (int i = this.firstLine; i < this.lines.size() && (i - this.firstLine + 1) * lineHeight <= this.height; i++) {
            g.drawString((String) this.lines.elementAt(i), x, y + (i - this.firstLine) * lineHeight, 0);
        }
    }

    public final void scrollUp() {
        if (this.firstLine > 0) {
            this.firstLine--;
        }
    }

    public final void scrollDown() {
        // Scrolling goes on only while the lines from firstLine onward need more than the height.
        // With a height of 56, 14 px lines and 6 lines, firstLine stops at 2.
        if ((this.lines.size() - this.firstLine) * this.font.getHeight() > this.height) {
            this.firstLine++;
        }
    }

    public final void clear() {
        this.lines.removeAllElements();
        this.firstLine = 0;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
