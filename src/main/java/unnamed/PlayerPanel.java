/*
 * Draws the player screen from GameState2 and maps keys onto playback calls on that same state.
 * The screen shows the current track's position in the playlist, its title (or the file's base
 * name when there is no title), artist and album. Below that come a play/pause icon with the
 * status and elapsed time, then a volume bar. Up and down change the volume on press and on
 * repeat. Stop, tags, play/pause and track changes act on release. The soft keys go to the state's
 * list panel on both press and release.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/** KDPlayer's first panel: the track playing, its time and the volume, and the keys that drive the playback. */
public final class PlayerPanel {
    private final GameState2 state;
    private final ImageLayer stateIcon = new ImageLayer();
    private final Font font;

    static {
        CalraRel.classLoaded("wo");
    }

    public PlayerPanel(GameState2 state) {
        this.state = state;
        this.font = KeyMap.getFont(1);
    }

    /**
     * Converts microseconds to minutes and two-digit seconds. For example, 125,000,000 becomes 125
     * s and then "2:05". Minutes never roll over into hours, so 3,700 s gives "61:40".
     */
    static String formatTime(long microseconds) {
        long seconds = microseconds / 1000000L;
        long rest = seconds % 60;
        return seconds / 60 + (rest < 10 ? ":0" : ":") + rest;
    }

    public final void paint(Graphics g) {
        int width = GameState2.width();
        GameState2.clearScreen(g, this.font);
        int line = this.font.getHeight() + 2;
        GameState2 state = this.state;
        int y = 2;
        // The track block is drawn only when current indexes the playlist. Otherwise, for example
        // with -1 or an empty playlist, text 183 is drawn in its place.
        if (state.current >= 0 && state.current < state.playlist.size()) {
            TrackPlayer info = state.trackInfo;
            String title = info.title != null ? info.title : KeyMap.baseName(state.track(state.current));
            g.drawString((state.current + 1) + "/" + state.playlist.size(), 2, y, Graphics.TOP | Graphics.LEFT);
            // y is advanced before each row, so a missing artist or album takes no space.
            g.drawString(title, 2, y += line, Graphics.TOP | Graphics.LEFT);
            if (info.artist != null) {
                g.drawString(info.artist, 2, y += line, Graphics.TOP | Graphics.LEFT);
            }
            if (info.album != null) {
                g.drawString(info.album, 2, y += line, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            g.drawString(StringTable.texts[183], 2, y, Graphics.TOP | Graphics.LEFT);
        }
        // Leaves one blank row after the last text row.
        y += 2 * line;
        this.stateIcon.setImages(state.listPanel.list.icons[ListPanel.ICON_PLAY], state.listPanel.list.icons[ListPanel.ICON_PAUSE]);
        // The icon switches to its alternate image only while paused.
        this.stateIcon.useAlternate = state.playState == GameState2.PAUSED;
        this.stateIcon.setPosition(2, y);
        this.stateIcon.draw(g);
        // Text 11 is shown while playing, 12 while paused, and 13 in any other state.
        String status = StringTable.texts[state.playState == GameState2.PLAYING ? 11 : state.playState == GameState2.PAUSED ? 12 : 13];
        g.drawString(status + "  " + formatTime(state.mediaTime()), 20, y, Graphics.TOP | Graphics.LEFT);
        y += line;
        g.drawString(StringTable.texts[14] + " " + state.volume + "%", 2, y, Graphics.TOP | Graphics.LEFT);
        g.drawRect(2, y + line, width - 5, 4);
        // The fill scales the frame width by the volume percentage. With a width of 176 the frame
        // is 171 px, so a volume of 40 fills 171*40/100 = 68 px. Multiplying before dividing keeps
        // small volumes from truncating to zero.
        g.fillRect(2, y + line, (width - 5) * state.volume / 100, 4);
        GameState2.drawSoftKeys(g, StringTable.texts[8], StringTable.texts[1]);
    }

    /** Up and down set the volume, on a key's press and repeat. */
    public final void onKeyPressed(int gameKey, int gameAction) {
        if (gameKey == KeyMap.SOFT_LEFT || gameKey == KeyMap.SOFT_RIGHT) {
            this.state.listPanel.onKeyPressed(gameKey, gameAction);
        } else if (gameAction == Canvas.UP) {
            this.state.changeVolume(10);
        } else if (gameAction == Canvas.DOWN) {
            this.state.changeVolume(-10);
        }
    }

    /**
     * Repeat reuses the press handling, so holding up or down keeps stepping the volume by 10.
     */
    public final void onKeyRepeated(int gameKey, int gameAction) {
        this.onKeyPressed(gameKey, gameAction);
    }

    /**
     * The other keys act when they are released, so that a message box they open stays: fire plays or pauses,
     * left and right go to the previous and next track, '0' stops, '*' shows the track's tags.
     */
    public final void onKeyReleased(int gameKey, int gameAction) {
        if (gameKey == KeyMap.SOFT_LEFT || gameKey == KeyMap.SOFT_RIGHT) {
            this.state.listPanel.onKeyReleased(gameKey, gameAction);
        } else if (gameKey == 0) {
            this.state.stop();
        } else if (gameKey == KeyMap.KEY_STAR) {
            this.state.showTags(this.state.current);
        } else if (gameAction == Canvas.FIRE) {
            this.state.togglePlay();
        } else if (gameAction == Canvas.LEFT) {
            this.state.previous();
        } else if (gameAction == Canvas.RIGHT) {
            this.state.next();
        }
    }

    /**
     * Repeats the class-load notice that the static initializer gives.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wo");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
