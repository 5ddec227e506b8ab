/*
 * Loads the metadata of one audio file into public fields: the source path, a source type, the
 * duration in seconds, title, artist, album and content type, plus three failure flags. open is
 * the entry point: it clears everything, then either parses only the file name or builds and
 * prefetches a Player and hands it to readMetadata. readMetadata fills the fields from the player,
 * and parseTrackName fills the remaining gaps from the file name. When a TagReader succeeded,
 * restoreFrom then overwrites the player's tags with its values. The static extension and MIME
 * tables drive getMimeType, and they are rebuilt or cleared through the two static routines.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.MetaDataControl;

import calrarel.CalraRel;

public final class TrackPlayer {
    /**
     * EXTENSIONS and MIME_TYPES are parallel arrays: the extension at index i maps to the MIME
     * type at the same index, so both must keep the same length and order.
     */
    public static String[] EXTENSIONS;
    public static String[] MIME_TYPES;

    public String sourcePath;

    /**
     * Holds the code from detectSourceType: 0 for ordinary files, 1 for ".amr" and 2 for a null
     * path; only type 0 gets its tags read in readMetadata.
     */
    public byte sourceType;

    public int durationSeconds;

    public String title;

    public String artist;

    public String album;

    public String contentType;

    /**
     * Status flags set by open and readMetadata; they are cleared only by resetAll, at the start
     * of each open.
     */
    public boolean securityDenied;

    public boolean loadFailed;

    public boolean deviceError;

    static {
        CalraRel.classLoaded("yc");
        EXTENSIONS = new String[]{".mp3", ".aac", ".wma", ".wav", ".amr", ".m4a", ".mid", ".midi", ".awb", ".au", ".mp4", ".xmf", ".rhz", ".ra", ".rm", ".m3u"};
        MIME_TYPES = new String[]{"audio/mpeg", "audio/aac", "audio/ms-wma", "audio/x-wav", "audio/amr", "audio/mp4", "audio/midi", "audio/midi", "audio/amr-wb", "audio/basic", "audio/mp4", "audio/mobile-xmf", "audio/rhz", "audio/vnd.rn-realaudio", "audio/vnd.rn-realaudio", ""};
    }

    /**
     * Clears only the per-track metadata and keeps the path and flags; readMetadata calls it
     * before refilling, and open calls it after a failed load.
     */
    private void resetTrackInfo() {
        this.durationSeconds = 0;
        this.title = null;
        this.artist = null;
        this.album = null;
        this.contentType = null;
    }

    private void resetAll() {
        this.sourcePath = null;
        this.sourceType = 0;
        resetTrackInfo();
        this.securityDenied = false;
        this.loadFailed = false;
        this.deviceError = false;
    }

    /**
     * Lower-cases the path and returns the MIME type of the first extension it ends with, or null;
     * EXTENSIONS must be non-null, so it cannot be used after staticSuperCleaningRoutine until
     * staticClinitSuperClone runs.
     */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        } else {
            path = path.toLowerCase();
            int index = 0;

            // First match wins: "Song.MIDI" becomes "song.midi", which does not end with ".mid",
            // so index 7 matches and gives "audio/midi".
            while (index < EXTENSIONS.length) {
                if (!path.endsWith(EXTENSIONS[index])) {
                    ++index;
                    continue;
                }

                return MIME_TYPES[index];
            }

            return null;
        }
    }

    public static byte detectSourceType(String path) {
        if (path == null) {
            return 2;
        } else {
            path = path.toLowerCase();
            return (byte) (path.endsWith(".amr") ? 1 : 0);
        }
    }

    // Fills missing title/artist from the file name ("artist - title" or "artist_-_title").
    private void parseTrackName(String path) {
        // Does nothing unless file-name parsing is enabled in Settings, so title and artist may
        // then stay null.
        if (Settings.parseFileNames) {
            String name = KeyMap.baseName(path);
            // Empty tag strings count as missing, so the file name can replace them.
            if (this.title != null && this.title.length() < 1) {
                this.title = null;
            }

            if (this.artist != null && this.artist.length() < 1) {
                this.artist = null;
            }

            if ((this.title == null) & (this.artist == null)) {
                int separator;
                // "_-_" is tried before " - "; both separators are three characters long, hence
                // the offset of 3.
                if ((separator = name.indexOf("_-_")) == -1) {
                    separator = name.indexOf(" - ");
                }

                if (separator != -1) {
                    this.artist = name.substring(0, separator);
                    // For the name "Foo - Bar", separator is 3, so artist becomes "Foo" and title
                    // becomes "Bar".
                    this.title = name.substring(separator + 3, name.length());
                }
            }

            // If only the artist or the album is known, the whole base name serves as the title.
            if ((this.title == null) & (this.artist != null)) {
                this.title = name;
            }

            if ((this.title == null) & (this.album != null)) {
                this.title = name;
            }

            // Underscores in every field are shown as spaces, including tag values that passed
            // through here.
            if (this.artist != null) {
                this.artist = this.artist.replace('_', ' ');
            }

            if (this.title != null) {
                this.title = this.title.replace('_', ' ');
            }

            if (this.album != null) {
                this.album = this.album.replace('_', ' ');
            }

        }
    }

    /**
     * Without a metadata mode or forceLoad, only the file name is parsed; otherwise a Player is
     * built, read and closed, and any failure is recorded in the flags.
     */
    public final void open(String path, boolean forceLoad) {
        this.resetAll();
        this.sourcePath = path;
        this.sourceType = detectSourceType(path);
        if (Settings.metadataMode != 0 | forceLoad) {
            TagReader tagReader;
            Player player = null;
            StreamConnection connection = null;
            InputStream in = null;
            try {
                tagReader = new TagReader();
                boolean tagsRead = false;
                if (Settings.metadataMode == 2) {
                    // Only mode 2 uses the TagReader first; its result decides whether the
                    // player's tags are later overwritten.
                    tagsRead = tagReader.read(path, true, false, false);
                }

                // A player is built unless the tag read failed with access denied; that case only
                // sets securityDenied.
                if (tagsRead | !tagReader.accessDenied) {
                    if (Settings.directFileUrl) {
                        if (Settings.platformType == 0) {
                            player = Manager.createPlayer(new StringBuffer().append("file://").append(KeyMap.encodePath(this.sourcePath)).toString());
                        } else if (Settings.platformType != 2) {
                            player = Manager.createPlayer(new StringBuffer().append("file://").append(this.sourcePath).toString());
                        } else {
                            player = Manager.createPlayer(new StringBuffer().append("file:/").append(this.sourcePath).toString());
                        }
                    } else {
                        // The stream route opens the file read-only and passes the MIME type
                        // guessed from the extension, which may be null.
                        connection = (StreamConnection) Connector.open(new StringBuffer().append("file://").append(this.sourcePath).toString(), Connector.READ);
                        in = connection.openInputStream();
                        player = Manager.createPlayer(in, getMimeType(this.sourcePath));
                    }

                    if (player != null) {
                        // Both steps are needed because readMetadata ignores any player that is
                        // not in the PREFETCHED state.
                        player.realize();
                        player.prefetch();
                        this.readMetadata(player, true, path);
                        // Tags from the TagReader replace the player's title, artist and album.
                        if (tagsRead) {
                            this.restoreFrom(tagReader);
                        }

                        return;
                    }

                    return;
                }

                this.securityDenied = true;
            } catch (SecurityException e) {
                this.securityDenied = true;
                return;
            } catch (Exception e) {
                // Error messages ending in "device error" or "sounds not allowed." also set
                // deviceError, besides loadFailed.
                String message;
                if ((message = e.getMessage()) != null) {
                    if (message.toLowerCase().endsWith("device error")) {
                        this.deviceError = true;
                    } else if (message.toLowerCase().endsWith("sounds not allowed.")) {
                        this.deviceError = true;
                    }
                }

                this.loadFailed = true;
                this.resetTrackInfo();
            } finally {
                // The finally block runs after the early returns too, so the player, the stream
                // and the connection are always closed; closing errors are ignored.
                try {
                    if (player != null) {
                        player.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (Exception e) {
                }
            }
        } else {
            this.parseTrackName(path);
        }

    }

    /**
     * Reads only from a prefetched player; with release set it deallocates and closes the player
     * afterwards, each step guarded separately.
     */
    public final void readMetadata(Player player, boolean release, String path) {
        if (player != null && player.getState() == Player.PREFETCHED) {
            this.resetTrackInfo();

            try {
                // getDuration is divided by 1000 on platform 4 and by 1,000,000 elsewhere, so
                // 185,000,000 gives 185 seconds; an unknown duration of -1 truncates to 0.
                if (Settings.platformType == 4) {
                    this.durationSeconds = (int) (player.getDuration() / 1000L);
                } else {
                    this.durationSeconds = (int) (player.getDuration() / 1000000L);
                }

                this.contentType = player.getContentType();
                if (this.sourceType == 0) {
                    MetaDataControl control;
                    // The non-short-circuit & still calls getControl even when metadataMode is not
                    // 1, but the tags are read only in mode 1.
                    if (((control = (MetaDataControl) player.getControl("MetaDataControl")) != null) & Settings.metadataMode == 1) {
                        // Each key has its own try, so a failing key does not stop the others from
                        // being read.
                        try {
                            String value;
                            if ((value = control.getKeyValue("title")) != null) {
                                this.title = KeyMap.cleanText(value.trim());
                            }
                        } catch (Exception e) {
                        }

                        try {
                            String value;
                            if ((value = control.getKeyValue("author")) != null) {
                                this.artist = KeyMap.cleanText(value.trim());
                            }
                        } catch (Exception e) {
                        }

                        try {
                            String value;
                            if ((value = control.getKeyValue("album")) != null) {
                                this.album = KeyMap.cleanText(value.trim());
                            }
                        } catch (Exception e) {
                        }

                        if (this.title != null && this.title.length() < 1) {
                            this.title = null;
                        }

                        if (this.artist != null && this.artist.length() < 1) {
                            this.artist = null;
                        }

                        if (this.album != null && this.album.length() < 1) {
                            this.album = null;
                        }
                    }

                    // The file name is parsed for every type-0 source, whether or not any tags
                    // were found.
                    this.parseTrackName(path);
                }
            } catch (SecurityException e) {
                this.securityDenied = true;
            } catch (Exception e) {
            }

            if (release) {
                try {
                    player.deallocate();
                } catch (Exception e) {
                }

                try {
                    player.close();
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Overwrites the three tags with the TagReader's cleaned values, then fills gaps from its file
     * name; an exception silently leaves the fields partly updated.
     */
    public final void restoreFrom(TagReader tagReader) {
        try {
            this.title = KeyMap.cleanText(tagReader.title);
            this.artist = KeyMap.cleanText(tagReader.artist);
            this.album = KeyMap.cleanText(tagReader.album);
            this.parseTrackName(tagReader.fileName);
        } catch (Exception e) {
        }

    }

    /**
     * Repeats the static initializer, rebuilding both lookup tables and reporting "yc" again.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("yc");
        EXTENSIONS = new String[]{".mp3", ".aac", ".wma", ".wav", ".amr", ".m4a", ".mid", ".midi", ".awb", ".au", ".mp4", ".xmf", ".rhz", ".ra", ".rm", ".m3u"};
        MIME_TYPES = new String[]{"audio/mpeg", "audio/aac", "audio/ms-wma", "audio/x-wav", "audio/amr", "audio/mp4", "audio/midi", "audio/midi", "audio/amr-wb", "audio/basic", "audio/mp4", "audio/mobile-xmf", "audio/rhz", "audio/vnd.rn-realaudio", "audio/vnd.rn-realaudio", ""};
    }

    /**
     * Nulls only EXTENSIONS; MIME_TYPES is kept.
     */
    public static void staticSuperCleaningRoutine() {
        EXTENSIONS = null;
    }
}
