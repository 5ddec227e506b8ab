package unnamed;

import calrarel.CalraRel;

/** The player's texts by index, from a language file (/lang/text<N>.lng): one "index=text" a line. */
public final class StringTable {
    public static String[] texts;

    static {
        staticClinitSuperClone();
    }

    /** Fills the table from a language file's content; lines without a leading index are passed over. */
    public static void load(String content) {
        int start = 0;
        // A last line with no '\n' after it is still read.
        while (start < content.length()) {
            int end = content.indexOf('\n', start);
            if (end < 0) {
                end = content.length();
            }
            String line = content.substring(start, end);
            // Accepts CRLF line ends.
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            // No '=' gives -1, and substring then throws. That line, a non-number, an index
            // outside 0..184 or a null table is passed over by the catch. "12=Hello" sets
            // texts[12] to "Hello", keeping the text after '=' as is.
            int equals = line.indexOf('=');
            try {
                int index = Integer.parseInt(line.substring(0, equals).trim());
                texts[index] = line.substring(equals + 1);
            } catch (Exception e) {
            }
            start = end + 1;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xj");
        // 185 entries: indexes 0 to 184.
        texts = new String[185];
    }

    public static void staticSuperCleaningRoutine() {
        texts = null;
    }
}
