/*
 * Seven fixed text styles are built when the class loads and are used through static fields.
 * drawString maps the anchor codes and paints an optional black shadow under the text. drawLine
 * justifies a line by widening its gaps. wrapLines splits text at newlines and wrapParagraph fills
 * each part word by word, cutting words that are too wide. replaceToken and toUpperCase are static
 * string helpers that need no font.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/** GameMidlet2's text painter: one face of the device font in one colour. Anchors: 0 left, 1 right, 2 centred. */
public final class FontRenderer {
    /**
     * Every style field is set by createFonts and is null after staticSuperCleaningRoutine until
     * staticClinitSuperClone runs.
     */
    public static FontRenderer instance;
    public static FontRenderer boldFont;
    public static FontRenderer smallFont;
    public static FontRenderer largeFont;
    public static FontRenderer numberFont;
    public static FontRenderer highlightFont;
    public static FontRenderer shadowFont;

    /**
     * Matched with UPPER by position, so the letter at index i here becomes UPPER's letter at
     * index i.
     */
    private static final String LOWER = "áàảãạăắằẳẵặâấầẩẫậđéèẻẽẹêếềểễệíìỉĩịóòỏõọôốồổỗộơớờởỡợúùủũụưứừửữựýỳỷỹỵ";
    private static final String UPPER = "ÁÀẢÃẠĂẮẰẲẴẶÂẤẦẨẪẬĐÉÈẺẼẸÊẾỀỂỄỆÍÌỈĨỊÓÒỎÕỌÔỐỒỔỖỘƠỚỜỞỠỢÚÙỦŨỤƯỨỪỬỮỰÝỲỶỸỴ";

    private final Font font;
    private final int color;
    private final boolean shadow;

    static {
        CalraRel.classLoaded("kw");
        createFonts();
    }

    /**
     * Every style uses the system face. The colour is 0xRRGGBB, and shadow adds a black copy 1 px
     * down and right.
     */
    private FontRenderer(int style, int size, int color, boolean shadow) {
        this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
        this.color = color;
        this.shadow = shadow;
    }

    private static void createFonts() {
        instance = new FontRenderer(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000, false);
        boldFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_SMALL, 0x000000, false);
        smallFont = new FontRenderer(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x303030, false);
        largeFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_LARGE, 0xFFFFFF, true);
        numberFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFD800, true);
        highlightFont = new FontRenderer(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x0000C0, false);
        shadowFont = new FontRenderer(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF, true);
    }

    public final int getLineHeight() {
        return font.getHeight();
    }

    public final int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public final void drawString(Graphics g, String text, int x, int y, int anchor) {
        if (text == null) {
            return;
        }
        // Anchor 1 maps to RIGHT, 2 to HCENTER and any other value to LEFT, always with TOP.
        int graphicsAnchor = Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT);
        g.setFont(font);
        // The shadow is drawn first, so the coloured text ends up on top.
        if (shadow) {
            g.setColor(0x000000);
            g.drawString(text, x + 1, y + 1, graphicsAnchor);
        }
        g.setColor(color);
        g.drawString(text, x, y, graphicsAnchor);
    }

    /** Draws one line stretched over width by widening its spaces; a leading '`' marks a line and is not drawn. */
    public final void drawLine(Graphics g, String line, int x, int y, int width) {
        if (line.length() > 0 && line.charAt(0) == '`') {
            line = line.substring(1);
        }
        int spaces = 0;
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == ' ') {
                spaces++;
            }
        }
        // Measures the space left between the text's end and the coordinate width.
        int spare = width - x - font.stringWidth(line);
        // Text with no gaps, text that overflows, or text with more than a third of width spare is
        // drawn unstretched.
        if (spaces == 0 || spare <= 0 || spare > width / 3) {
            drawString(g, line, x, y, 0);
            return;
        }
        // Spreads the spare space over the gaps. Spare 7 over 3 gaps gives each = 2 and extra = 1,
        // so the first gap gets 3 and the others 2.
        int each = spare / spaces;
        int extra = spare % spaces;
        int start = 0;
        // When i reaches the end of the line, the last word is flushed without needing a trailing
        // space.
        for (int i = 0; i <= line.length(); i++) {
            if (i == line.length() || line.charAt(i) == ' ') {
                String word = line.substring(start, i);
                drawString(g, word, x, y, 0);
                x += font.stringWidth(word) + font.charWidth(' ') + each;
                if (extra > 0) {
                    x++;
                    extra--;
                }
                start = i + 1;
            }
        }
    }

    /** Breaks text into lines no wider than width, at spaces where it can and at '\n' always. */
    public final String[] wrapLines(String text, int width) {
        Vector lines = new Vector();
        if (text == null) {
            text = "";
        }
        int start = 0;
        // Uses <= so a trailing '\n' yields a final empty line, for example "a\n" gives "a" and
        // "", and empty text yields one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            wrapParagraph(text.substring(start, end), width, lines);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private void wrapParagraph(String text, int width, Vector lines) {
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int space = text.indexOf(' ', start);
            String word = space < 0 ? text.substring(start) : text.substring(start, space);
            start = space < 0 ? text.length() : space + 1;
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= width) {
                line = joined;
                continue;
            }
            if (line.length() > 0) {
                lines.addElement(line);
            }
            // a word wider than the line is cut where it no longer fits
            while (font.stringWidth(word) > width && word.length() > 1) {
                int cut = word.length() - 1;
                while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
                    cut--;
                }
                lines.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }
            line = word;
        }
        // Always adds the last line, so an empty paragraph still gives one empty line.
        lines.addElement(line);
    }

    /** text with every occurrence of token replaced by value. */
    public static String replaceToken(String text, String token, String value) {
        // An empty token is refused, because indexOf would keep matching at start and the loop
        // would never end.
        if (text == null || token == null || token.length() == 0) {
            return text;
        }
        if (value == null) {
            value = "";
        }
        StringBuffer out = new StringBuffer();
        int start = 0;
        int at;
        while ((at = text.indexOf(token, start)) >= 0) {
            out.append(text.substring(start, at)).append(value);
            // The search goes on after the replaced token, so inserted text is never rescanned.
            // For example, "aaa" with token "aa" becomes value followed by "a".
            start = at + token.length();
        }
        out.append(text.substring(start));
        return out.toString();
    }

    /** text in capitals, Vietnamese letters included. */
    public static String toUpperCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Vietnamese letters go through the LOWER/UPPER tables; any other character goes to
            // Character.toUpperCase.
            int at = LOWER.indexOf(c);
            out.append(at >= 0 ? UPPER.charAt(at) : Character.toUpperCase(c));
        }
        return out.toString();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("kw");
        createFonts();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        boldFont = null;
        smallFont = null;
        largeFont = null;
        numberFont = null;
        highlightFont = null;
        shadowFont = null;
    }
}
