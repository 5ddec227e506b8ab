/*
 * Opens a file through FileConnection and fills title, artist and album according to the file's
 * extension: WMA through WmaMetadataReader, the INFO list of a RIFF WAVE file, or the 128-byte
 * ID3v1 block at the end of an MP3. Each call to read clears all four fields first, so a call
 * reports only its own file. accessDenied records a SecurityException or the WMA reader's flag.
 * Any other exception is swallowed, and the fields filled before it are kept.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import calrarel.CalraRel;

/** Reads a track's title, artist and album from its file: WMA (through WmaMetadataReader), WAV INFO and MP3 ID3v1 tags. */
public final class TagReader {
    public String fileName;
    public String title;
    public String artist;
    public String album;
    public boolean accessDenied;

    static {
        CalraRel.classLoaded("wm");
    }

    /**
     * Reads the file's tags; true when it has any. Only text tags are read: stream info and pictures, which
     * the player shows nowhere, are not.
     */
    public final boolean read(String path, boolean textTags, boolean streamInfo, boolean pictures) {
        // The fields are cleared before any early return, so a skipped or failing file never shows
        // the previous file's tags.
        this.fileName = path;
        this.title = null;
        this.artist = null;
        this.album = null;
        this.accessDenied = false;
        if (!textTags || path == null) {
            return false;
        }
        try {
            FileConnection file = (FileConnection) Connector.open("file://" + path, Connector.READ);
            InputStream in = null;
            try {
                in = file.openInputStream();
                String lower = path.toLowerCase();
                // Only the lowercased extension picks the format; any other extension reads
                // nothing and read returns false.
                if (lower.endsWith(".wma")) {
                    WmaMetadataReader wma = new WmaMetadataReader();
                    wma.parseMetadata(path, in);
                    this.accessDenied = wma.securityError;
                    this.title = wma.title;
                    this.artist = wma.author;
                    this.album = wma.album;
                } else if (lower.endsWith(".wav")) {
                    this.readWavInfo(new DataInputStream(in));
                } else if (lower.endsWith(".mp3") && file.fileSize() >= 128) {
                    long left = file.fileSize() - 128;
                    // The loop repeats because skip can move fewer bytes than asked. For a
                    // 1000-byte file it skips 872 bytes to reach the last 128.
                    for (long n; left > 0 && (n = in.skip(left)) > 0;) {
                        left -= n;
                    }
                    byte[] tag = new byte[128];
                    new DataInputStream(in).readFully(tag);
                    // ID3v1 starts with the bytes TAG, then 30-byte fields for title at offset 3,
                    // artist at 33 and album at 63.
                    if (tag[0] == 'T' && tag[1] == 'A' && tag[2] == 'G') {
                        this.title = latin1(tag, 3, 30);
                        this.artist = latin1(tag, 33, 30);
                        this.album = latin1(tag, 63, 30);
                    }
                }
            } finally {
                file.close();
                if (in != null) {
                    in.close();
                }
            }
        } catch (SecurityException e) {
            this.accessDenied = true;
        } catch (Exception e) {
        }
        return this.title != null || this.artist != null || this.album != null;
    }

    /** RIFF WAVE: the LIST chunk of type INFO holds INAM (title), IART (artist) and IPRD (album). */
    private void readWavInfo(DataInputStream in) throws Exception {
        // The first id is read without being checked; only the form type after the size has to be
        // WAVE.
        byte[] id = new byte[4];
        in.readFully(id);
        int riffSize = littleEndian(in);
        in.readFully(id);
        if (!"WAVE".equals(new String(id))) {
            return;
        }
        // read counts bytes of the RIFF body, starting with the 4-byte form type. The loop stops
        // once no full 8-byte chunk header fits inside riffSize.
        int read = 4;
        while (read + 8 <= riffSize) {
            in.readFully(id);
            int size = littleEndian(in);
            // Chunks take an even number of bytes, so a size of 7 uses 8.
            int padded = size + (size & 1);
            read += 8 + padded;
            if (!"LIST".equals(new String(id))) {
                in.skipBytes(padded);
                continue;
            }
            byte[] list = new byte[padded];
            in.readFully(list);
            // A LIST chunk of another type has already been read whole, so the loop just goes on.
            if (!"INFO".equals(new String(list, 0, 4))) {
                continue;
            }
            // Each entry is a 4-byte id, a little-endian length, the text, and one pad byte when
            // the length is odd. The value is cut to the bytes left in the list.
            for (int pos = 4; pos + 8 <= list.length;) {
                String field = new String(list, pos, 4);
                int length = (list[pos + 4] & 0xFF) | (list[pos + 5] & 0xFF) << 8 | (list[pos + 6] & 0xFF) << 16 | (list[pos + 7] & 0xFF) << 24;
                String value = latin1(list, pos + 8, Math.min(length, list.length - pos - 8));
                if (field.equals("INAM")) {
                    this.title = value;
                } else if (field.equals("IART")) {
                    this.artist = value;
                } else if (field.equals("IPRD")) {
                    this.album = value;
                }
                pos += 8 + length + (length & 1);
            }
        }
    }

    /**
     * The four bytes come low byte first, so 24 00 00 00 gives 36.
     */
    private static int littleEndian(DataInputStream in) throws Exception {
        byte[] b = new byte[4];
        in.readFully(b);
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    /** ISO-8859-1 text up to its first zero byte, trimmed; null when empty. */
    private static String latin1(byte[] data, int offset, int length) {
        // Each byte becomes the char with the same code from 0 to 255, and a zero byte ends the
        // text early, as in ID3v1's padded fields.
        StringBuffer text = new StringBuffer();
        for (int i = offset; i < offset + length && data[i] != 0; i++) {
            text.append((char) (data[i] & 0xFF));
        }
        String value = text.toString().trim();
        return value.length() > 0 ? value : null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
