/*
 * A scrolling text panel that holds a titled log of wrapped lines, keeping only the newest 100,
 * together with its own left and right tasks and an input flag. addLine wraps text to the clan
 * panel width, appends it and jumps the scroll position to the bottom. paint shifts the graphics
 * origin up by scrollY and draws only the lines that fit in viewHeight. scroll moves the view by
 * one line height per call.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ScrollTextPanel {

    private int lineHeight;
    private Vector lines;
    private int scrollY;
    private int maxScroll;
    public int viewHeight;
    public String prefix;
    public String suffix;
    public String name;
    public String text;
    public int playerId;
    public boolean unread;
    public boolean hasInput;
    public TaskEntry leftTask;
    public TaskEntry rightTask;

    static {
        CalraRel.classLoaded("gl");
    }

    public ScrollTextPanel(String title, int id, TaskEntry left, TaskEntry right, boolean input) {
        lines = new Vector();
        text = "";
        lineHeight = 13;
        maxScroll = 0;
        prefix = "";
        suffix = "";

        name = title;
        // A title shorter than three characters becomes both prefix and suffix. Otherwise the
        // first and last three characters are taken, so "Lobby" gives "Lob" and "bby".
        if (title.length() < 3) {
            prefix = suffix = title;
        } else {
            prefix = name.substring(0, 3);
            suffix = name.substring(title.length() - 3, title.length());
        }

        playerId = id;
        leftTask = left;
        rightTask = right;
        hasInput = input;
        viewHeight = ClanService.panelHeight - 45;
        unread = true;
    }

    public final void addNamedLine(String name, String message) {
        unread = true;
        addLine(new StringBuffer().append(name).append(": ").append(message).toString());
    }

    public final void addLine(String text) {
        String[] wrappedLines = Fonts.normalFont.wrapText(text, ClanService.panelWidth - 16);
        for (int i = 0; i < wrappedLines.length; i++) {
            lines.addElement(wrappedLines[i]);
            // The oldest line is dropped on each append past 100, so the log never holds more than
            // 100 lines.
            if (lines.size() > 100) {
                lines.removeElementAt(0);
            }
        }
        updateScroll();
    }

    public final void updateScroll() {
        int lineCount = lines.size();
        // fn's instance gets the content height as lineCount * 13, which matches lineHeight as the
        // constructor sets it. It is called before scrollY is recomputed, so it sees the old
        // position.
        fn.getInstance().init(viewHeight, lineCount * 13, scrollY);
        maxScroll = lineCount * lineHeight - viewHeight;
        if (lineCount * lineHeight > viewHeight) {
            // Jumps to the bottom with the top aligned to a whole line. For example, with
            // viewHeight 100 and 20 lines: 260 - (100/13 = 7) * 13 = 169, while maxScroll is 260 -
            // 100 = 160. If the content fits, scrollY is left unchanged.
            scrollY = lineCount * lineHeight - (viewHeight / lineHeight) * lineHeight;
        }
    }

    public final void paint(Graphics graphics) {
        // The translation is not undone here, so the caller has to restore the origin after
        // painting.
        graphics.translate(0, -scrollY);
        int firstLine = scrollY / lineHeight;
        if (firstLine < 0) {
            firstLine = 0;
        }
        // One extra line covers a partly visible bottom line. For example, scrollY 169 and
        // viewHeight 100 give firstLine 13 and lastLine 21, which is clipped to 20.
        int lastLine = firstLine + viewHeight / lineHeight + 1;
        if (lastLine > lines.size()) {
            lastLine = lines.size();
        }

        for (int i = firstLine; i < lastLine; i++) {
            String line = (String) lines.elementAt(i);
            // playerId 0 uses the normal font; any other id uses the black font.
            if (playerId != 0) {
                Fonts.blackFont.drawString(graphics, line, 8, i * lineHeight + 5, 0);
            } else {
                Fonts.normalFont.drawString(graphics, line, 8, i * lineHeight + 5, 0);
            }
        }

    }

    public final void scroll(int direction) {
        // Up moves only while at least one full line is above. Down moves while scrollY is below
        // maxScroll, so a step can pass it: scrollY 156 with maxScroll 160 becomes 169. Other
        // direction values do nothing.
        if (direction == -1 && scrollY >= lineHeight) {
            scrollY -= lineHeight;
        }
        if (direction == 1 && maxScroll > 0 && scrollY < maxScroll) {
            scrollY += lineHeight;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gl");
    }

    public static void staticSuperCleaningRoutine() {}
}
