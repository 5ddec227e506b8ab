/*
 * Holds the media player's settings, its playlist and the one MMAPI Player that may be open. play
 * always closes any previous player, then builds a new one from a file stream or a direct file
 * URL, realizes and prefetches it, seeks if needed, applies the volume and starts it. Pausing
 * closes the player and keeps its media time, and resuming replays the track from that time.
 * playerUpdate moves on at the end of each track. The settings and filter forms share one command
 * listener, and their OK applies the form. load must run before applySettings because
 * applySettings lays out listPanel. canvas must be set before playing or showing text, since those
 * use it directly.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

import calrarel.CalraRel;
import calrarel.FakeDisplay;

/** KDPlayer's state: its settings, the playlist and the track playing, and the two panels that MainCanvas shows. */
public final class GameState2 implements PlayerListener, CommandListener {
    public static final byte STOPPED = 0;
    public static final byte PLAYING = 1;
    public static final byte PAUSED = 2;

    /** The settings form's options: rotate the screen, swap the soft keys, open files by URL, sort file lists. */
    public static boolean rotateScreenOption;
    public static boolean swapKeysOption;
    public static boolean fileUrlOption;
    public static boolean sortFilesOption;
    /** Track names: read the files' tags, split file names as "artist - title". */
    public static boolean readTagsOption;
    public static boolean splitNamesOption;
    /** The colour style: an index of styles. */
    public static int styleIndex;
    public static boolean rotateScreen;
    public static boolean rotated;
    public static int swapKeys;
    public static int screenWidth;
    public static int screenHeight;
    /** Each style's background, text, selection bar and selected text colours. */
    public static int[][] styles;

    public PlayerPanel playerPanel;
    public ListPanel listPanel;
    public MainCanvas canvas;
    public final KDPlayer midlet;
    public final FileBrowser browser = new FileBrowser();
    public final TrackPlayer trackInfo = new TrackPlayer();
    public final Vector playlist = new Vector();
    /**
     * Index of the current track in playlist, or -1 when there is none.
     */
    public int current = -1;
    public Player player;
    public byte playState = STOPPED;
    /** Where a paused track stopped, in microseconds. */
    public long pausedAt;
    /** 0 .. 100 */
    public int volume = 60;
    /**
     * The form currently on show; commandAction ignores commands from any other displayable.
     */
    private Displayable form;
    public Command okCommand;
    private Command cancelCommand;

    static {
        staticClinitSuperClone();
    }

    public GameState2(KDPlayer midlet) {
        this.midlet = midlet;
    }

    /** Loads the texts of a language (0 .. 6) and makes the panels. */
    public final void load(int language) {
        String content = new AboutInfo().loadLanguageText(language);
        if (content != null) {
            StringTable.load(content);
        }
        this.okCommand = new Command(StringTable.texts[86], Command.OK, 1);
        this.cancelCommand = new Command(StringTable.texts[19], Command.BACK, 2);
        this.playerPanel = new PlayerPanel(this);
        this.listPanel = new ListPanel(this);
        this.applySettings();
    }

    /** The panels' width and height, which swap when the screen is drawn rotated. */
    public static int width() {
        // For example, a 176x208 screen drawn rotated gives panels 208 wide and 176 high.
        return rotated ? screenHeight : screenWidth;
    }

    public static int height() {
        return rotated ? screenWidth : screenHeight;
    }

    /** Fills a panel with its style's background and readies the text colour and font; gives the style. */
    public static int[] clearScreen(Graphics g, Font font) {
        // Entry 0 of the style is the background and entry 1 is the text colour.
        int[] style = styles[styleIndex];
        g.setClip(0, 0, width(), height());
        g.setColor(style[0]);
        g.fillRect(0, 0, width(), height());
        g.setColor(style[1]);
        g.setFont(font);
        return style;
    }

    /** The soft keys' labels at the bottom, each over the key that it names ("Swap soft keys" swaps them). */
    public static void drawSoftKeys(Graphics g, String left, String right) {
        if (swapKeys != 0) {
            String other = left;
            left = right;
            right = other;
        }
        g.drawString(left, 2, height() - 1, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(right, width() - 2, height() - 1, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final String track(int index) {
        return (String) this.playlist.elementAt(index);
    }

    public final void addTrack(String path) {
        this.playlist.addElement(path);
    }

    /** Removes a track; the track playing keeps its place, and is stopped if it is the one removed. */
    public final void removeTrack(int index) {
        // The index is checked before the element is removed, while indexes still match. Removing
        // track 1 while track 3 plays makes current 2, so current still points at the same path.
        if (index == this.current) {
            this.stop();
            this.current = -1;
        } else if (index < this.current) {
            this.current--;
        }
        this.playlist.removeElementAt(index);
    }

    public final void play(int index) {
        this.play(index, 0);
    }

    /** Plays a track of the playlist from a time (in microseconds); a file that can't be played is reported. */
    private void play(int index, long from) {
        // Only one player is open at a time. State is reset before the index check, so an
        // out-of-range index leaves playback stopped with current unchanged.
        this.closePlayer();
        this.playState = STOPPED;
        this.pausedAt = 0;
        if (index < 0 || index >= this.playlist.size()) {
            return;
        }
        this.current = index;
        String path = this.track(index);
        this.trackInfo.open(path, false);
        Player newPlayer = null;
        try {
            newPlayer = this.createPlayer(path);
            newPlayer.addPlayerListener(this);
            // realize and prefetch come before setMediaTime, because MMAPI does not allow seeking
            // an unrealized player.
            newPlayer.realize();
            newPlayer.prefetch();
            if (from > 0) {
                newPlayer.setMediaTime(from);
            }
            // The player is stored before applyVolume, which reads this.player.
            this.player = newPlayer;
            this.applyVolume();
            newPlayer.start();
            this.playState = PLAYING;
        } catch (Exception e) {
            // On any failure the half-built player is closed and playState stays STOPPED; the
            // overlay names only the file's base name.
            if (newPlayer != null) {
                newPlayer.close();
            }
            this.player = null;
            this.canvas.setOverlayText(StringTable.texts[16], StringTable.texts[17] + "\n" + KeyMap.baseName(path));
        }
        this.canvas.repaint();
    }

    private Player createPlayer(String path) throws Exception {
        Player newPlayer = null;
        if (Settings.directFileUrl) {
            // The direct URL form passes the path through KeyMap.encodePath. The stream form below
            // passes a MIME type from TrackPlayer.getMimeType.
            newPlayer = Manager.createPlayer("file://" + KeyMap.encodePath(path));
        } else {
            FileConnection file = (FileConnection) Connector.open("file://" + path, Connector.READ);
            InputStream in = null;
            try {
                in = file.openInputStream();
                newPlayer = Manager.createPlayer(in, TrackPlayer.getMimeType(path));
            } finally {
                file.close();
                // The stream is closed only when no player was made from it, since a created
                // player still reads from it.
                if (newPlayer == null && in != null) {
                    in.close();
                }
            }
        }
        if (newPlayer == null) {
            throw new Exception("no player for " + path);
        }
        return newPlayer;
    }

    private void closePlayer() {
        Player old = this.player;
        // The field is cleared before closing, so events from the old player fail the source check
        // in playerUpdate.
        this.player = null;
        if (old != null) {
            try {
                // A failing stop is ignored so close still runs.
                old.stop();
            } catch (Exception e) {
            }
            old.close();
        }
    }

    /** FIRE on the player: play, pause, or go on from where it was paused. */
    public final void togglePlay() {
        if (this.playState == PLAYING) {
            // The time is read before closePlayer, because mediaTime reads it from the open
            // player.
            long at = this.mediaTime();
            this.closePlayer();
            this.playState = PAUSED;
            this.pausedAt = at;
        } else if (this.playState == PAUSED) {
            this.play(this.current, this.pausedAt);
        } else {
            // From a stop, the current track plays from its start, or the first track when there
            // is no current one.
            this.play(this.current < 0 ? 0 : this.current);
        }
    }

    public final void stop() {
        this.closePlayer();
        this.playState = STOPPED;
        this.pausedAt = 0;
    }

    public final void next() {
        if (this.playlist.size() > 0) {
            // Wraps past the end: with 5 tracks, next after track 4 is track 0, and with no
            // current track (-1) it is also track 0.
            this.play((this.current + 1) % this.playlist.size());
        }
    }

    public final void previous() {
        if (this.playlist.size() > 0) {
            // Adding the size keeps the index non-negative: with 5 tracks, previous from track 0
            // is track 4.
            this.play((this.current - 1 + this.playlist.size()) % this.playlist.size());
        }
    }

    public final void changeVolume(int delta) {
        // The level is clamped to 0..100, so 95 plus 10 gives 100.
        this.volume = Math.max(0, Math.min(100, this.volume + delta));
        this.applyVolume();
    }

    private void applyVolume() {
        VolumeControl control;
        // The level is only pushed when a player exists and offers a VolumeControl; otherwise it
        // takes effect at the next play.
        if (this.player != null && (control = (VolumeControl) this.player.getControl("VolumeControl")) != null) {
            control.setLevel(this.volume);
        }
    }

    /** The time of the track playing or paused, in microseconds. */
    public final long mediaTime() {
        try {
            // While paused the player is closed, so the stored pausedAt is returned; a failing
            // query gives 0.
            return this.player != null ? this.player.getMediaTime() : this.pausedAt;
        } catch (Exception e) {
            return 0;
        }
    }

    /** At a track's end the next one plays; after the last the player stops. */
    public final void playerUpdate(Player source, String event, Object data) {
        // Only end-of-media from the current player counts; events from players already replaced
        // are ignored.
        if (source == this.player && PlayerListener.END_OF_MEDIA.equals(event)) {
            this.player = null;
            source.close();
            if (this.current + 1 < this.playlist.size()) {
                this.play(this.current + 1);
            } else {
                this.stop();
                this.canvas.repaint();
            }
        }
    }

    /** A message box with a track's tags, or its name where they are missing. */
    public final void showTags(int index) {
        if (index < 0 || index >= this.playlist.size()) {
            return;
        }
        String path = this.track(index);
        // A separate TrackPlayer is used so trackInfo, which describes the playing track, is left
        // unchanged.
        TrackPlayer info = new TrackPlayer();
        info.open(path, false);
        this.canvas.setOverlayText(StringTable.texts[3], StringTable.texts[52] + ": " + orUnknown(info.title) + "\n"
                + StringTable.texts[54] + ": " + orUnknown(info.artist) + "\n" + StringTable.texts[53] + ": "
                + orUnknown(info.album) + "\n" + path.substring(path.lastIndexOf('/') + 1));
    }

    private static String orUnknown(String text) {
        // A null tag is shown as texts[21].
        return text != null ? text : StringTable.texts[21];
    }

    public final void showAbout() {
        AboutInfo about = new AboutInfo();
        about.load();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < about.titles.length; i++) {
            // Each title is paired with the detail at the same index, so details must be at least
            // as long as titles.
            text.append(about.titles[i]).append('\n').append(about.details[i]).append('\n');
        }
        this.canvas.setOverlayText(StringTable.texts[6], text.toString());
    }

    public final void showSettings() {
        this.showForm(new SettingsForm2());
    }

    /** The form that keeps in the playlist only the tracks that match a condition. */
    public final void showFilter() {
        this.showForm(new SettingsForm(true, 0));
    }

    private void showForm(javax.microedition.lcdui.Form newForm) {
        this.form = newForm;
        newForm.addCommand(this.okCommand);
        newForm.addCommand(this.cancelCommand);
        newForm.setCommandListener(this);
        FakeDisplay.getDisplay(this.midlet).setCurrent(newForm);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Nothing happens when previewCommandAction returns true or the command comes from a form
        // other than the one on show.
        if (CalraRel.previewCommandAction(this, command, displayable) || displayable != this.form) {
            return;
        }
        // Any command other than OK only closes the form and returns to the canvas.
        if (command == this.okCommand) {
            if (displayable instanceof SettingsForm2) {
                this.readSettings((SettingsForm2) displayable);
            } else {
                this.filterPlaylist((SettingsForm) displayable);
            }
        }
        this.form = null;
        FakeDisplay.getDisplay(this.midlet).setCurrent(this.canvas);
    }

    public final void readSettings(SettingsForm2 settings) {
        rotateScreenOption = settings.optionGroup.isSelected(0);
        swapKeysOption = settings.optionGroup.isSelected(1);
        fileUrlOption = settings.optionGroup.isSelected(2);
        sortFilesOption = settings.optionGroup.isSelected(3);
        readTagsOption = settings.modeGroup.isSelected(0);
        splitNamesOption = settings.modeGroup.isSelected(1);
        styleIndex = settings.styleGroup.getSelectedIndex();
        this.applySettings();
    }

    /** Puts the settings into force: screen, keys, how tracks are opened and named, colours. */
    public final void applySettings() {
        rotateScreen = rotateScreenOption;
        rotated = rotateScreenOption;
        swapKeys = swapKeysOption ? 1 : 0;
        Settings.directFileUrl = fileUrlOption;
        // Reading tags sets metadata mode 2; otherwise it is 0.
        Settings.metadataMode = readTagsOption ? 2 : 0;
        Settings.parseFileNames = splitNamesOption;
        int[] style = styles[styleIndex];
        for (int i = 0; i < 3; i++) {
            // Splits the packed colour into red, green and blue: 0x102050 gives 0x10, 0x20, then
            // 0x50.
            MessageBox.backgroundColor[i] = (short) (style[0] >> (16 - 8 * i) & 0xFF);
            MessageBox.textColor[i] = (short) (style[1] >> (16 - 8 * i) & 0xFF);
        }
        this.listPanel.layout();
        // canvas may not exist yet when load calls this, so it is only refreshed when present.
        if (this.canvas != null) {
            this.canvas.releaseBuffers();
            this.canvas.repaint();
        }
    }

    /** Keeps the tracks whose title, artist, album, duration or extension meets the form's condition. */
    public final void filterPlaylist(SettingsForm filter) {
        int type = filter.typeChoice.getSelectedIndex();
        int mode = filter.modeChoice.getSelectedIndex();
        // The text is lowercased once here; matches lowercases each tag before comparing it.
        String value = filter.inputField.getString().toLowerCase();
        boolean[] extensions = new boolean[TrackPlayer.EXTENSIONS.length];
        filter.extensionChoice.getSelectedFlags(extensions);
        TrackPlayer info = new TrackPlayer();
        // The loop walks backwards so removing a track does not shift the ones still to be
        // checked. removeTrack keeps current pointing at the same track.
        for (int i = this.playlist.size() - 1; i >= 0; i--) {
            if (!matches(this.track(i), type, mode, value, extensions, info)) {
                this.removeTrack(i);
            }
        }
        this.listPanel.refresh();
    }

    static boolean matches(String path, int type, int mode, String value, boolean[] extensions, TrackPlayer info) {
        if (type == 4) {
            for (int k = 0; k < extensions.length; k++) {
                // Type 4 keeps a path whose lowercased form ends with any ticked extension.
                if (extensions[k] && path.toLowerCase().endsWith(TrackPlayer.EXTENSIONS[k])) {
                    return true;
                }
            }
            return false;
        }
        info.open(path, false);
        if (type == 3) {
            int seconds;
            try {
                seconds = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // A value that is not a number counts as 0 seconds.
                seconds = 0;
            }
            int duration = info.durationSeconds;
            // Mode 0 keeps shorter tracks, mode 1 equal ones and any other mode longer ones. For
            // example, value 180 with mode 2 keeps a 200-second track.
            return mode == 0 ? duration < seconds : mode == 1 ? duration == seconds : duration > seconds;
        }
        // Type 0 compares the title, type 1 the artist, and any other type the album. A missing
        // tag never matches. Mode 0 tests the start, mode 1 the whole text and other modes the
        // end.
        String field = type == 0 ? info.title : type == 1 ? info.artist : info.album;
        if (field == null) {
            return false;
        }
        field = field.toLowerCase();
        return mode == 0 ? field.startsWith(value) : mode == 1 ? field.equals(value) : field.endsWith(value);
    }

    public final void exit() {
        // The player is closed before the application exits.
        this.stop();
        this.midlet.exit();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xs");
        sortFilesOption = true;
        readTagsOption = true;
        splitNamesOption = true;
        // Five styles of four colours each; styleIndex selects one of them.
        styles = new int[][] {{0x000000, 0xFFFFFF, 0xF6882E, 0x000000}, {0xFFFFFF, 0x000000, 0x3060C0, 0xFFFFFF},
                {0x102050, 0xE0E8FF, 0x80A0FF, 0x000000}, {0x103010, 0xE0FFE0, 0x60C060, 0x000000},
                {0x401010, 0xFFE0E0, 0xE06060, 0x000000}};
    }

    public static void staticSuperCleaningRoutine() {
        rotateScreenOption = false;
        swapKeysOption = false;
        fileUrlOption = false;
        sortFilesOption = false;
        readTagsOption = false;
        splitNamesOption = false;
        styleIndex = 0;
        rotateScreen = false;
        rotated = false;
        swapKeys = 0;
        screenWidth = 0;
        screenHeight = 0;
        // With styles null, clearScreen and applySettings cannot run until staticClinitSuperClone
        // fills it again.
        styles = null;
    }
}
