/*
 * Bitmap font renderer: each instance pairs a glyph image with a data resource that lists its
 * characters, a width for each character, a line height and a letter spacing, and eight shared
 * fonts are built when the class loads. drawString and getStringWidth walk a string the same way,
 * mapping each character to its index in the charset and advancing by its width minus the spacing;
 * characters not in the charset use glyph 0. wrapText splits text into lines no wider than a limit
 * and ends the last line with a newline. drawJustifiedString stretches the spaces of a line to a
 * given width unless the line ends with a newline. replaceAll and stripVietnamese are standalone
 * string helpers.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class Fonts {
    private Image image;
    private String charset;
    /**
     * One width per charset character, at the same index as the character in charset.
     */
    private byte[] charWidths;
    /**
     * Height of every glyph and also the vertical step between glyphs in the image, so glyph i
     * starts at y = i * lineHeight.
     */
    private int lineHeight;
    /**
     * Subtracted from each character's advance, so a positive value draws letters closer together.
     */
    private int letterSpacing = 0;
    public static Fonts normalFont;
    public static Fonts bigFont;
    public static Fonts blackFont;
    public static Fonts arialFont;
    public static Fonts soFont;
    public static Fonts smallRedFont;
    public static Fonts smallYellowFont;

    public static Fonts yellowFont;

    static {
        CalraRel.classLoaded("ad");
        // Each font pairs an image resource name with the name of its data resource.
        normalFont = new Fonts("fb", "normal");
        bigFont = new Fonts("fcg14", "big");
        blackFont = new Fonts("f", "black");
        arialFont = new Fonts("arial11", "arial");
        soFont = new Fonts("so", "so");
        smallRedFont = new Fonts("fs0", "smallRed");
        smallYellowFont = new Fonts("fs1", "smallYellow");
        yellowFont = new Fonts("numFont", "yellow");
    }

    private Fonts(String imageName, String dataName) {
        Game.renderer.loadFontResource();

        try {
            // The data is read in this order: a UTF string of the supported characters, one signed
            // byte of width per character, then the line height and the letter spacing as bytes.
            byte[] res =  ResourceLoader.instance.readBytes(dataName);

            DataInputStream resStream = new DataInputStream(new ByteArrayInputStream(res));
            this.charset = resStream.readUTF();
            this.charWidths = new byte[this.charset.length()];

            for (int i = 0; i < this.charWidths.length; ++i) {
                this.charWidths[i] = resStream.readByte();
            }

            this.lineHeight = resStream.readByte();
            this.letterSpacing = resStream.readByte();
        } catch (Exception e) {
            // A failed or short read is only printed; the image below is still loaded, and the
            // fields keep whatever was read so far.
            e.printStackTrace();
        }

        this.image = ResourceLoader.loadImage(imageName);
        ResourceLoader.instance = null;
    }

    public final void drawString(Graphics g, String str, int x, int y, int align) {
        int strLength = str.length();
        int xOffset;
        // Align 0 starts the text at x, 1 ends it at x, and any other value centres it; e.g. a 40
        // px string centred at x = 100 starts at 80.
        if (align == 0) {
            xOffset = x;
        } else if (align == 1) {
            xOffset = x - this.getStringWidth(str);
        } else {
            xOffset = x - (this.getStringWidth(str) >> 1);
        }

        int index;
        for (int i = 0; i < strLength; ++i) {
            // A character missing from the charset is drawn with glyph 0.
            if ((index = this.charset.indexOf(str.charAt(i))) == -1) {
                index = 0;
            }

            if (index > -1) {
                // All glyphs are stacked in one column of the image, so the source region starts
                // at x 0 and y index * lineHeight, and is as wide as that glyph.
                g.drawRegion(this.image, 0, index * this.lineHeight, this.charWidths[index], this.lineHeight, 0, xOffset, y, Graphics.TOP | Graphics.LEFT);
                xOffset += this.charWidths[index] - this.letterSpacing;
            }
        }

    }

    public final void drawJustifiedString(Graphics g, String str, int x, int y, int width) {
        int length = str.length();
        // A line ending in a newline, as wrapText makes the last line of a text, is drawn
        // left-aligned without stretching.
        if (str.charAt(str.length() - 1) == '\n') {
            this.drawString(g, str, x, y, 0);
        } else {
            int spareWidth = width - this.getStringWidth(str);
            // Text that is already wider than the box is drawn as is, not squeezed.
            if (spareWidth < 0) {
                this.drawString(g, str, x, y, 0);
            } else {
                int spaceCount = 0;

                for (int i = 0; i < str.length(); ++i) {
                    if (str.charAt(i) == ' ') {
                        ++spaceCount;
                    }
                }

                if (spaceCount == 0) {
                    this.drawString(g, str, x, y, 0);
                } else {
                    // spread the spare width over the spaces, the remainder one pixel at a time
                    int spaceWidth = spareWidth / spaceCount;
                    // Example: 7 spare pixels over 3 spaces give 2 px each with a remainder of 1,
                    // so the first space gets 3 px and the other two get 2 px.
                    int remainder = spareWidth % spaceCount;
                    for (int i = 0; i < length; ++i) {
                        int index;
                        if ((index = this.charset.indexOf(str.charAt(i))) == -1) {
                            index = 0;
                        }

                        // The extra gap is added before the space glyph, which is still drawn and
                        // advanced like any other character.
                        if (str.charAt(i) == ' ') {
                            x += spaceWidth;
                            if (remainder-- > 0) {
                                ++x;
                            }
                        }

                        if (index > -1) {
                            g.drawRegion(this.image, 0, index * this.lineHeight, this.charWidths[index], this.lineHeight, 0, x, y, Graphics.TOP | Graphics.LEFT);
                            x = x + this.charWidths[index] - this.letterSpacing;
                        }
                    }
                }
            }
        }
    }

    public final int getStringWidth(String str) {
        int result = 0;

        int index;
        for (int i = 0; i < str.length(); ++i) {
            if ((index = this.charset.indexOf(str.charAt(i))) == -1) {
                index = 0;
            }

            // This is the same advance that drawString uses, so right and centre alignment line up
            // with what gets drawn.
            result = result + this.charWidths[index] - this.letterSpacing;
        }

        return result;
    }

    /**
     * Splits the text into lines whose summed advances stay within maxWidth, and also splits at
     * each newline.
     */
    public final String[] wrapText(String text, int maxWidth) {
        Vector result = new Vector();
        int pos = 0;
        int lineStart = 0;
        int lineWidth = 0;
        int spaceIndex = -1;

        while (pos < text.length()) {
            char ch;
            if ((ch = text.charAt(pos)) == ' ') {
                spaceIndex = pos;
            }

            int index;
            if ((index = this.charset.indexOf(ch)) == -1) {
                index = 0;
            }

            // The width includes the current character, so a break happens at the first character
            // that would overflow.
            lineWidth = lineWidth + this.charWidths[index] - this.letterSpacing;
            if (lineWidth > maxWidth || ch == '\n') {
                // break at the last space of the line if there is one
                if (ch != '\n' && spaceIndex != -1) {
                    pos = spaceIndex;
                }

                // An overflow line ends before pos, so the overflowing character begins the next
                // line, while a newline stays at the end of its own line; e.g. "ab cd" with room
                // for four characters overflows at 'd', rewinds to the space at 2, emits "ab" and
                // resumes at "cd".
                result.addElement(text.substring(lineStart, ch == '\n' ? pos + 1 : pos));
                // Skips the break space or the newline so that it does not reappear at the start
                // of the next line.
                if (text.charAt(pos) == ' ' || ch == '\n') {
                    ++pos;
                }

                lineStart = pos;
                lineWidth = 0;
                spaceIndex = -1;
            } else {
                ++pos;
            }
        }

        // The remaining text gets a trailing newline, so drawJustifiedString treats it as a
        // paragraph end and leaves it unstretched.
        if (pos > lineStart) {
            result.addElement(new StringBuffer(String.valueOf(text.substring(lineStart, pos))).append('\n').toString());
        }

        String[] resultArray = new String[result.size()];

        for (int i = 0; i < resultArray.length; ++i) {
            resultArray[i] = (String) result.elementAt(i);
        }

        return resultArray;
    }

    /**
     * Replaces every non-overlapping occurrence of from, scanning left to right; if there is no
     * match, the output equals the input.
     */
    public static String replaceAll(String input, String from, String to) {
        StringBuffer result = new StringBuffer();
        int index = input.indexOf(from);

        int start = 0;
        int fromLength = from.length();
        for (; index != -1; index = input.indexOf(from, start)) {
            result.append(input.substring(start, index)).append(to);
            start = index + fromLength;
        }

        result.append(input.substring(start, input.length()));
        return result.toString();
    }

    /**
     * Each character found in the first table is replaced by the character at the same index in
     * the second table, which pairs lowercase letters, accented ones included, with their
     * uppercase forms; all other characters are copied unchanged.
     */
    public static String stripVietnamese(String input) {
        String lowercaseVietnamese = "qwertyuiopasdfghjklzxcvbnm\u00e1\u00e0\u1ea3\u00e3\u1ea1\u00e2\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u0103\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u00ea\u1ebf\u1ec1\u1ec3\u1ec5\u1ec7\u1ebb\u0111\u00ed\u00ec\u1ec9\u0129\u1ecb\u00f3\u00f2\u1ecf\u00f5\u1ecd\u00f4\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u01a1\u1edb\u1edd\u1edf\u1ee1\u1ee3\u00fa\u00f9\u1ee7\u0169\u1ee5\u01b0\u1ee9\u1eeb\u1eed\u1eef\u1ef1y\u00fd\u1ef3\u1ef7\u1ef9\u1ef5";
        String uppercaseVietnamese = "QWERTYUIOPASDFGHJKLZXCVBNM\u00c1\u00c0\u1ea2\u00c3\u1ea0\u00c2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u0102\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u00ca\u1ebe\u1ec0\u1ec2\u1ec4\u1ec6\u1eba\u0110\u00cd\u00cc\u1ec8\u0128\u1eca\u00d3\u00d2\u1ece\u00d5\u1ecc\u00d4\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u01a0\u1eda\u1edc\u1ede\u1ee0\u1ee2\u00da\u00d9\u1ee6\u0168\u1ee4\u01af\u1ee8\u1eea\u1eec\u1eee\u1ef0Y\u00dd\u1ef2\u1ef6\u1ef8\u1ef4";
        String result = "";

        for (int i = 0; i < input.length(); ++i) {
            char ch = input.charAt(i);
            int index;
            if ((index = lowercaseVietnamese.indexOf(ch)) != -1) {
                result = new StringBuffer(String.valueOf(result)).append(uppercaseVietnamese.charAt(index)).toString();
            } else {
                result = new StringBuffer(String.valueOf(result)).append(ch).toString();
            }
        }

        return result;
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    /**
     * Repeats the static initializer; together with staticSuperCleaningRoutine, which nulls the
     * same eight fields, this lets the shared fonts be dropped and then rebuilt.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ad");
        normalFont = new Fonts("fb", "normal");
        bigFont = new Fonts("fcg14", "big");
        blackFont = new Fonts("f", "black");
        arialFont = new Fonts("arial11", "arial");
        soFont = new Fonts("so", "so");
        smallRedFont = new Fonts("fs0", "smallRed");
        smallYellowFont = new Fonts("fs1", "smallYellow");
        yellowFont = new Fonts("numFont", "yellow");
    }

    public static void staticSuperCleaningRoutine() {
        normalFont = null;
        bigFont = null;
        blackFont = null;
        arialFont = null;
        soFont = null;
        smallRedFont = null;
        smallYellowFont = null;
        yellowFont = null;
    }
}
