/*
 * Unit checks of the player's rules, run directly against the shared GameState2 and helper classes
 * rather than through keys. Setup starts the player once and writes two extra files into the
 * host's music folder: a small MP3 with an ID3v1 tag, and a text file that no track listing should
 * show. Several tests change static settings and then call applySettings, so that later tests see
 * the stored settings again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import calrarel.Host;

/** The rules that KDPlayer's jobs rest on: playlist order, tag parsing, sorting, names, texts and the select form. */
public class KDPlayerRulesTest {
    static GameState2 state;

    @BeforeClass
    public static void startPlayer() throws Exception {
        Host.startKDPlayer();
        state = KDPlayer.state;
        // The ID3v1 block is the last 128 bytes of the file. In a 300-byte array it starts at 300
        // - 128 = 172: "TAG", then the 30-byte title. The artist field follows at 172 + 3 + 30 =
        // 205.
        byte[] mp3 = new byte[300];
        byte[] tag = "TAGMp3 Title".getBytes();
        System.arraycopy(tag, 0, mp3, 172, tag.length);
        System.arraycopy("Mp3 Artist".getBytes(), 0, mp3, 172 + 33, 10);
        write("music/id3.mp3", mp3);
        write("music/readme.txt", "not a track".getBytes());
    }

    static void write(String name, byte[] data) throws Exception {
        java.io.FileOutputStream out = new java.io.FileOutputStream(new File(Host.fileRoot, name));
        out.write(data);
        out.close();
    }

    @Test
    public void thePlaylistKeepsTheTrackPlayingInPlaceAndWrapsAround() {
        // The state is shared with other tests, so playback is stopped and the list emptied before
        // building a known three-entry playlist.
        state.stop();
        state.playlist.removeAllElements();
        for (int i = 0; i < 3; i++) {
            state.addTrack("/music/tagged.wav");
        }
        state.play(2);
        // Removing an entry before the playing one shifts the index down from 2 to 1, and playback
        // goes on.
        state.removeTrack(0);
        assertEquals(1, state.current);
        assertEquals(GameState2.PLAYING, state.playState);
        // At index 1 of a two-track list, next wraps to 0 and previous wraps back to 1.
        state.next();
        assertEquals(0, state.current);
        state.previous();
        assertEquals(1, state.current);
        // Removing the playing track leaves no current track (-1) and stops playback.
        state.removeTrack(1);
        assertEquals(-1, state.current);
        assertEquals(GameState2.STOPPED, state.playState);
        // A large negative change is clamped, so the volume stops at 0 rather than going below it.
        state.changeVolume(-200);
        assertEquals(0, state.volume);
        state.playlist.removeAllElements();
    }

    @Test
    public void tagsAreReadFromWavMp3AndWmaFiles() throws Exception {
        TagReader reader = new TagReader();
        assertTrue(reader.read("/music/tagged.wav", true, false, false));
        assertEquals("Tagged Title", reader.title);
        assertEquals("Tag Artist", reader.artist);
        assertEquals("Odd", reader.album);
        assertTrue(reader.read("/music/id3.mp3", true, false, false));
        assertEquals("Mp3 Title", reader.title);
        assertEquals("Mp3 Artist", reader.artist);
        assertNull(reader.album);
        assertTrue(reader.read("/music/bad.wma", true, false, false));
        assertEquals("Wma Title", reader.title);
        assertEquals("Wma Author", reader.artist);
        WmaMetadataReader wma = new WmaMetadataReader();
        // a stream that hands the header over in pieces
        wma.parseMetadata("/music/bad.wma", new java.io.ByteArrayInputStream(Host.wma("Wma Title", "Wma Author")) {
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 30));
            }
        });
        assertEquals("Wma Title", wma.title);
        // A file with no tags yields false, and so does a tagged file when the second argument is
        // false.
        assertFalse(reader.read("/music/Alpha - One.wav", true, false, false));
        assertFalse(reader.read("/music/tagged.wav", false, false, false));
    }

    @Test
    public void aNameIsSplitOnlyWithItsSeparator() {
        Settings.metadataMode = 0;
        Settings.parseFileNames = true;
        TrackPlayer info = new TrackPlayer();
        // Underscores around the separator become spaces, giving artist "Beta" and title "Two
        // Parts"; a name without the separator leaves the title null.
        info.open("/music/more/Beta_-_Two_Parts.wav", false);
        assertEquals("Beta", info.artist);
        assertEquals("Two Parts", info.title);
        info.open("/music/tagged.wav", false);
        assertNull(info.title);
        Settings.parseFileNames = false;
        info.open("/music/Alpha - One.wav", false);
        assertNull(info.artist);
        state.applySettings();
    }

    @Test
    public void foldersComeFirstAndNamesSortWithoutCase() {
        String[] names = {"b.wav", "A.wav", "c/", "B/"};
        // The sorter ignores case and puts names ending in "/" after the files. The folder listing
        // below puts "more/" first and leaves out readme.txt, whose extension isn't listed.
        new StringSorter().sort(names);
        assertArrayEquals(new String[] {"A.wav", "b.wav", "B/", "c/"}, names);
        String[] listed = state.browser.listFiles("/music/", true, TrackPlayer.EXTENSIONS, false, true);
        assertArrayEquals(new String[] {"more/", "Alpha - One.wav", "bad.wma", "id3.mp3", "tagged.wav"}, listed);
        assertEquals("/music/", ListPanel.parent("/music/more/"));
        assertEquals("/", ListPanel.parent("/music/"));
    }

    @Test
    public void theSelectFormComparesTextAndDuration() {
        Settings.metadataMode = 2;
        TrackPlayer info = new TrackPlayer();
        boolean[] none = new boolean[TrackPlayer.EXTENSIONS.length];
        // Each call picks a field and a comparison by number. The same text "tagged" matches under
        // comparison 0 but not 1, and "5" matches under comparison 0 but not 2.
        assertTrue(GameState2.matches("/music/tagged.wav", 0, 0, "tagged", none, info));
        assertTrue(GameState2.matches("/music/tagged.wav", 0, 2, "title", none, info));
        assertFalse(GameState2.matches("/music/tagged.wav", 0, 1, "tagged", none, info));
        assertTrue(GameState2.matches("/music/tagged.wav", 3, 0, "5", none, info));
        assertFalse(GameState2.matches("/music/tagged.wav", 3, 2, "5", none, info));
        assertFalse(GameState2.matches("/music/tagged.wav", 4, 0, "", none, info));
        state.applySettings();
    }

    @Test
    public void keysPathsAndTexts() {
        assertEquals(KeyMap.SOFT_LEFT, KeyMap.toGameKey(KeyMap.leftSoftKey));
        GameState2.swapKeys = 1;
        // With swapKeys set to 1, the left soft key reports the right soft key's game action.
        assertEquals(KeyMap.SOFT_RIGHT, KeyMap.toGameKey(KeyMap.leftSoftKey));
        GameState2.swapKeys = 0;
        assertEquals(7, KeyMap.toGameKey('7'));
        assertEquals(-1, KeyMap.toGameKey(-5));
        // The space and the two UTF-8 bytes of "é" are percent-encoded, while the slashes stay.
        assertEquals("/music/Alpha%20-%20One%C3%A9.wav", KeyMap.encodePath("/music/Alpha - One\u00e9.wav"));
        assertEquals("a b", KeyMap.cleanText(" a\tb\n"));
        assertEquals("Alpha - One", KeyMap.baseName("/music/Alpha - One.wav"));
        String kept = StringTable.texts[20];
        // Comment lines and lines without "=" are skipped, the split is at the first "=", and the
        // CR of a CRLF ending is dropped. The saved text is put back afterwards for later tests.
        StringTable.load("# comment\n20=a=b\r\nnot a text\n");
        assertEquals("a=b", StringTable.texts[20]);
        StringTable.texts[20] = kept;
    }

    @Test
    public void aTextFrameWrapsToItsWidth() {
        TextFrame frame = new TextFrame(1, 1);
        frame.setSize(60, 400);
        frame.setText("Title", "one two three four five six seven\nend");
        int[] size = frame.getContentSize();
        assertTrue(size[0] <= 60);
        // At 60 pixels wide, the seven words plus "end" take at least four lines of font 0.
        assertTrue(size[1] >= 4 * KeyMap.getFont(0).getHeight());
    }
}
