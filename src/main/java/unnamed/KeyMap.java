package unnamed;

import javax.microedition.lcdui.Font;

import calrarel.CalraRel;

/** The player's keys and fonts, and the little text helpers that its parts share. */
public final class KeyMap {
    /** Game keys that toGameKey gives besides the digits 0 .. 9. */
    public static final int KEY_STAR = 10;
    public static final int KEY_POUND = 11;
    public static final int SOFT_LEFT = 12;
    public static final int SOFT_RIGHT = 13;

    /** The key codes of the left and right soft keys, and of the key that closes a message. */
    public static int leftSoftKey;
    public static int rightSoftKey;
    public static int confirmKey;
    private static Font[] fonts;

    static {
        staticClinitSuperClone();
    }

    /** The player's own number for a key code: 0 .. 9, KEY_STAR, KEY_POUND, SOFT_LEFT, SOFT_RIGHT, or -1. */
    public static int toGameKey(int keyCode) {
        // Digit keys report their character as the key code, so '5' gives 5.
        if (keyCode >= '0' && keyCode <= '9') {
            return keyCode - '0';
        }
        if (keyCode == '*') {
            return KEY_STAR;
        }
        if (keyCode == '#') {
            return KEY_POUND;
        }
        if (keyCode == leftSoftKey || keyCode == rightSoftKey) {
            boolean left = keyCode == leftSoftKey;
            // With swapKeys set the soft keys trade roles: the left key then gives SOFT_RIGHT.
            if (GameState2.swapKeys != 0) {
                left = !left;
            }
            return left ? SOFT_LEFT : SOFT_RIGHT;
        }
        // Any other key, the arrows included, gives -1.
        return -1;
    }

    /** Font 0 is small, 1 medium, 2 large. */
    public static Font getFont(int fontID) {
        // Each font is made on first use and kept; fontID outside 0 .. 2 throws an
        // ArrayIndexOutOfBoundsException.
        if (fonts[fontID] == null) {
            int[] sizes = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
            fonts[fontID] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, sizes[fontID]);
        }
        return fonts[fontID];
    }

    /** A path's file name without its folder and extension. */
    public static String baseName(String path) {
        // Without a '/' the whole path is the name: "/music/a.b.mp3" gives "a.b", "song" stays
        // "song".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot: ".mp3" stays ".mp3".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A tag's text with control characters made spaces and the ends trimmed; null stays null. */
    public static String cleanText(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Tabs, newlines and every other character below a space become spaces before the
            // trim.
            if (chars[i] < ' ') {
                chars[i] = ' ';
            }
        }
        return new String(chars).trim();
    }

    /** A path made fit for a file URL: characters other than letters, digits and - _ . ~ / as %XX of their UTF-8. */
    public static String encodePath(String path) {
        StringBuffer url = new StringBuffer();
        try {
            byte[] bytes = path.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                // The mask turns the bytes of multi-byte characters into 128 .. 255, so they are
                // escaped rather than compared as negatives: "é" gives "%C3%A9", a space "%20".
                int b = bytes[i] & 0xFF;
                if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~/".indexOf(b) >= 0) {
                    url.append((char) b);
                } else {
                    url.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
                }
            }
        } catch (Exception e) {
            // If the encoding fails, the path comes back as it was, unescaped.
            return path;
        }
        return url.toString();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wy");
        // The close key starts as the same code as the left soft key.
        leftSoftKey = -6;
        rightSoftKey = -7;
        confirmKey = -6;
        fonts = new Font[3];
    }

    /**
     * After this, getFont throws until staticClinitSuperClone runs again.
     */
    public static void staticSuperCleaningRoutine() {
        leftSoftKey = 0;
        rightSoftKey = 0;
        confirmKey = 0;
        fonts = null;
    }
}
