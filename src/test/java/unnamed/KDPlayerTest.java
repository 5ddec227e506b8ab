/*
 * Drives the KDPlayer through its canvas with the phone's key codes, the way a user would, and
 * checks the shared GameState2 after each step. One player instance serves every test, so a
 * per-test reset empties the playlist, stops playback, closes any message box and restores the
 * settings. Small helpers send keys on the host's event thread, read private fields by reflection
 * (the message overlay, the emulator's open file connections) and walk list cursors to a label.
 * Dialogs shown through the display are awaited, because setCurrent takes effect later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import javax.microedition.lcdui.Graphics;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import calrarel.Host;

/** KDPlayer's jobs, started from the launcher and driven by keys, on the test tracks of Host's file root. */
public class KDPlayerTest {
    /**
     * Standard MIDP-style key codes, also used as the canvas's key input.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIRE = -5;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static GameState2 state;

    @BeforeClass
    public static void startPlayer() throws Exception {
        Host.startKDPlayer();
        state = KDPlayer.state;
        // Mode 0 is the splash screen; the tests start only once the canvas has reached the player
        // panel, mode 1.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return state.canvas.mode == 1;
            }
        });
    }

    @Before
    public void emptyPlaylist() throws Exception {
        state.stop();
        state.playlist.removeAllElements();
        state.current = -1;
        state.volume = 60;
        closeMessage();
        state.canvas.setMode((byte) 1);
        GameState2.swapKeysOption = false;
        GameState2.readTagsOption = true;
        GameState2.splitNamesOption = true;
        GameState2.styleIndex = 0;
        state.applySettings();
    }

    /** A key pressed and released on the host's event thread, as the phone's keypad gives it. */
    static void key(final int keyCode) throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                // Pending repaints are served first, so each key acts on a screen that is already
                // drawn.
                state.canvas.serviceRepaints();
                state.canvas.keyPressed(keyCode);
                state.canvas.keyReleased(keyCode);
            }
        });
    }

    static MessageBox messageBox() throws Exception {
        // The overlay is private, so it is read by reflection. It holds the message box drawn over
        // the panels.
        Field overlay = MainCanvas.class.getDeclaredField("overlay");
        overlay.setAccessible(true);
        return (MessageBox) overlay.get(state.canvas);
    }

    static void closeMessage() throws Exception {
        if (messageBox().visible) {
            key(FIRE);
        }
    }

    /** What the display shows once it is of that class: setCurrent takes effect a moment later. */
    static Object shown(final Class type) throws Exception {
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return type.isInstance(Host.shown());
            }
        });
        return Host.shown();
    }

    /** The file connections that the host holds open. */
    static int openFiles() throws Exception {
        Field open = org.microemu.cldc.file.FileSystemConnectorImpl.class.getDeclaredField("openConnection");
        open.setAccessible(true);
        // The emulator's connector keeps its open connections in a private list, and its size
        // shows whether files were left open.
        return ((java.util.List) open.get(org.microemu.microedition.ImplFactory.getCGFImplementation("file:///"))).size();
    }

    static void addTracks(String[] names) {
        for (int i = 0; i < names.length; i++) {
            state.addTrack("/music/" + names[i]);
        }
    }

    /** Moves the list's cursor to the entry of that label and fires. */
    static void choose(String label) throws Exception {
        ItemList list = state.listPanel.list;
        int target = -1;
        for (int i = 0; i < list.size(); i++) {
            if (label.equals(list.getLabel(i))) {
                target = i;
            }
        }
        assertTrue(label + " is listed", target >= 0);
        // The cursor moves one step per key toward the last entry with that label, then FIRE
        // selects it.
        while (list.getSelectedIndex() != target) {
            key(list.getSelectedIndex() < target ? DOWN : UP);
        }
        key(FIRE);
    }

    @Test
    public void splashThenThePanels() {
        assertEquals(0, Host.firstMode);
        assertEquals(1, state.canvas.mode);
        assertEquals("Menu", StringTable.texts[8]);
    }

    @Test
    public void browseFoldersAndAddTracks() throws Exception {
        key(LEFT_SOFT);
        // The left soft key opens the list panel, mode 2, which starts on the menu.
        assertEquals(2, state.canvas.mode);
        choose("Add files");
        choose("music/");
        assertEquals("/music/", state.listPanel.folder);
        assertEquals("more/", state.listPanel.list.getLabel(1));
        choose("tagged.wav");
        choose("more/");
        choose("Beta_-_Two.wav");
        choose("..");
        assertEquals("/music/", state.listPanel.folder);
        assertEquals(2, state.playlist.size());
        assertEquals("/music/tagged.wav", state.track(0));
        assertEquals("/music/more/Beta_-_Two.wav", state.track(1));
        // Each right soft key backs up one level, and the third one returns to the player panel.
        key(RIGHT_SOFT);
        key(RIGHT_SOFT);
        key(RIGHT_SOFT);
        assertEquals(1, state.canvas.mode);
    }

    @Test
    public void playPauseStopNextPreviousAndVolume() throws Exception {
        addTracks(new String[] {"Alpha - One.wav", "tagged.wav"});
        // The open-file count is taken first, so that the check at the end compares against the
        // state before playback.
        int files = openFiles();
        key(FIRE);
        assertEquals(GameState2.PLAYING, state.playState);
        assertEquals(0, state.current);
        Thread.sleep(300);
        key(FIRE);
        assertEquals(GameState2.PAUSED, state.playState);
        long pausedAt = state.pausedAt;
        // Media time is in microseconds: after a 300 ms sleep, at least 200000 leaves room for
        // start-up delay.
        assertTrue(pausedAt >= 200000);
        key(FIRE);
        assertEquals(GameState2.PLAYING, state.playState);
        assertTrue(state.mediaTime() >= pausedAt);
        key(RIGHT);
        assertEquals(1, state.current);
        key(LEFT);
        assertEquals(0, state.current);
        key(UP);
        // UP raises the volume by one step, from the reset value 60 to 70.
        assertEquals(70, state.volume);
        key('0');
        assertEquals(GameState2.STOPPED, state.playState);
        assertNull(state.player);
        // the tracks opened for their names closed their files
        assertEquals(files, openFiles());
    }

    @Test
    public void showsTheTagsOrTheNameSplit() throws Exception {
        addTracks(new String[] {"tagged.wav", "more/Beta_-_Two.wav"});
        state.play(0);
        assertEquals("Tagged Title", state.trackInfo.title);
        assertEquals("Tag Artist", state.trackInfo.artist);
        // '*' shows the track's details in the message box, and FIRE closes it.
        key('*');
        assertTrue(messageBox().visible);
        key(FIRE);
        assertFalse(messageBox().visible);
        GameState2.readTagsOption = false;
        state.applySettings();
        // With tag reading off, the shown names come from splitting the file name instead.
        state.play(1);
        assertEquals("Beta", state.trackInfo.artist);
        assertEquals("Two", state.trackInfo.title);
    }

    @Test
    public void theSettingsFormChangesTheSettings() throws Exception {
        key(LEFT_SOFT);
        choose("Settings");
        SettingsForm2 form = (SettingsForm2) shown(SettingsForm2.class);
        // The form's choices are set directly and confirmed with the OK command, as the form would
        // do. The results show swapped keys, file-name parsing off and style 2.
        form.optionGroup.setSelectedIndex(1, true);
        form.modeGroup.setSelectedIndex(1, false);
        form.styleGroup.setSelectedIndex(2, true);
        state.commandAction(state.okCommand, form);
        shown(MainCanvas.class);
        assertEquals(1, GameState2.swapKeys);
        assertFalse(Settings.parseFileNames);
        assertEquals(2, GameState2.styleIndex);
        // Style 2 sets the message box's first background color to 0x10.
        assertEquals(0x10, MessageBox.backgroundColor[0]);
        // on the player, the right soft key opened the playlist: swapped, it opens the menu
        state.canvas.setMode((byte) 1);
        key(RIGHT_SOFT);
        assertEquals(ListPanel.MENU, state.listPanel.view);
        assertEquals(2, state.canvas.mode);
        // and the labels stand over the keys that they name
        assertEquals("Playlist|Menu", softKeyLabels(state.playerPanel::paint));
        assertEquals("Back|Select", softKeyLabels(state.listPanel::paint));
    }

    /** The labels that a panel draws at the bottom's left and right, "left|right". */
    static String softKeyLabels(Consumer<Graphics> panel) {
        final String[] labels = new String[2];
        panel.accept(new Graphics() {
            public void drawString(String text, int x, int y, int anchor) {
                if ((anchor & Graphics.BOTTOM) != 0) {
                    labels[(anchor & Graphics.LEFT) != 0 ? 0 : 1] = text;
                }
            }
        });
        return labels[0] + "|" + labels[1];
    }

    @Test
    public void theSelectFormKeepsTheTracksThatMatch() throws Exception {
        addTracks(new String[] {"Alpha - One.wav", "bad.wma", "tagged.wav"});
        key(LEFT_SOFT);
        choose("Select tracks");
        SettingsForm form = (SettingsForm) shown(SettingsForm.class);
        form.typeChoice.setSelectedIndex(4, true);
        // Choosing type 4 and reporting the change adds the extension choice as the form's last
        // item.
        form.itemStateChanged(form.typeChoice);
        assertEquals(form.extensionChoice, form.get(form.size() - 1));
        form.extensionChoice.setSelectedIndex(3, true);
        state.commandAction(state.okCommand, form);
        // Of the three tracks, the filter leaves two, with tagged.wav second.
        assertEquals(2, state.playlist.size());
        assertEquals("/music/tagged.wav", state.track(1));
        shown(MainCanvas.class);
    }

    @Test
    public void aboutScreenAndLanguageTexts() throws Exception {
        key(LEFT_SOFT);
        choose("About");
        assertTrue(messageBox().visible);
        assertEquals("Released", StringTable.texts[61]);
        AboutInfo about = new AboutInfo();
        about.load();
        // Loading the about data fills titles and details by index, and detail 4 begins with a
        // total.
        assertEquals("Version", about.titles[1]);
        assertTrue(about.details[4].startsWith("Total: "));
    }

    @Test
    public void aFileThatCantBePlayedIsReported() throws Exception {
        addTracks(new String[] {"bad.wma", "tagged.wav"});
        // bad.wma is first in the list. It fails to play, so a message appears, playback stays
        // stopped, no player is kept and nothing moves to the next track.
        key(FIRE);
        assertTrue(messageBox().visible);
        assertEquals(GameState2.STOPPED, state.playState);
        assertNull(state.player);
        key(FIRE);
        assertFalse(messageBox().visible);
    }

    @Test
    public void theNextTrackPlaysAtTheEndAndTheLastStops() throws Exception {
        addTracks(new String[] {"tagged.wav", "more/Beta_-_Two.wav"});
        state.play(0);
        // When the first track ends, the next one starts by itself. After the last track ends,
        // playback stops and the index stays on that last track.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return state.current == 1 && state.playState == GameState2.PLAYING;
            }
        });
        assertNotNull(state.player);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return state.playState == GameState2.STOPPED;
            }
        });
        assertEquals(1, state.current);
    }

}
