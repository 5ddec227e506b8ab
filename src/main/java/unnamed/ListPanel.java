/*
 * A list panel that keeps one ItemList and a view byte telling whether the list holds the menu,
 * the playlist or a folder listing. showMenu, showPlaylist and showFolder refill the list and put
 * the canvas in mode 2, and setting mode 1 returns to the player panel. Up and down act on press;
 * the other keys act on release through select, back and pound, which branch on view. Folder paths
 * end in "/" with "/" as the root, and both parent and the concatenations in select and pound
 * depend on that form.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/** KDPlayer's second panel: the menu, the playlist and the file browser, in an ItemList. */
public final class ListPanel {
    public static final byte MENU = 0;
    public static final byte PLAYLIST = 1;
    public static final byte BROWSER = 2;
    /** Icons of /icons.png. */
    public static final int ICON_FOLDER = 0;
    public static final int ICON_FILE = 1;
    public static final int ICON_UP = 2;
    public static final int ICON_TRACK = 3;
    public static final int ICON_PLAYING = 4;
    public static final int ICON_ADDED = 5;
    public static final int ICON_MENU = 6;
    public static final int ICON_PLAY = 7;
    public static final int ICON_PAUSE = 8;
    /** The menu's entries, by their texts. */
    private static final int[] MENU_TEXTS = {0, 1, 2, 3, 133, 113, 6, 7};

    private final GameState2 state;
    public final ItemList list;
    public byte view;
    /** The browser's folder: "/" lists the file roots. */
    public String folder = "/";
    private final Font font;

    static {
        CalraRel.classLoaded("wp");
    }

    public ListPanel(GameState2 state) {
        this.state = state;
        this.font = KeyMap.getFont(0);
        this.list = new ItemList(GameState2.width(), GameState2.height());
        this.list.splitIcons(null, 0xFFFFFF, 0x000000);
        // The panel starts in the menu view.
        this.fillMenu();
    }

    /** Fits the list to the screen and the colour style. */
    public final void layout() {
        int[] style = GameState2.styles[GameState2.styleIndex];
        // Two lines of font height plus 2 are taken off: the title row that paint draws above the
        // list and the soft-key labels below it.
        this.list.setSize(GameState2.width(), GameState2.height() - 2 * (this.font.getHeight() + 2));
        // Each style entry is 0xRRGGBB, split here into its components: style[1] is the text
        // colour, style[3] the selected colour and style[2] the fill behind items.
        this.list.setTextColor(style[1] >> 16 & 0xFF, style[1] >> 8 & 0xFF, style[1] & 0xFF);
        this.list.setSelectedColor(style[3] >> 16 & 0xFF, style[3] >> 8 & 0xFF, style[3] & 0xFF);
        // The item background is a solid image one item high, built anew on each call so that it
        // follows width and style changes.
        Image bar = Image.createImage(GameState2.width(), this.list.getItemHeight());
        Graphics g = bar.getGraphics();
        g.setColor(style[2]);
        g.fillRect(0, 0, bar.getWidth(), bar.getHeight());
        this.list.setBackground(bar);
    }

    public final void showMenu() {
        this.fillMenu();
        this.open();
    }

    private void fillMenu() {
        this.view = MENU;
        this.list.clear();
        for (int i = 0; i < MENU_TEXTS.length; i++) {
            this.list.addItem(StringTable.texts[MENU_TEXTS[i]], null, ICON_MENU);
        }
    }

    public final void showPlaylist() {
        this.view = PLAYLIST;
        this.refresh();
        // Opens with the playing track selected.
        this.list.scrollTo(this.state.current);
        this.open();
    }

    /** Lists a folder's subfolders and the tracks that the player knows by their extension. */
    public final void showFolder(String path) {
        this.view = BROWSER;
        this.folder = path;
        this.list.clear();
        // The root has no ".." entry; everywhere else ".." is item 0.
        if (!path.equals("/")) {
            this.list.addItem("..", null, ICON_UP);
        }
        String[] names = this.state.browser.listFiles(path, true, TrackPlayer.EXTENSIONS, false, GameState2.sortFilesOption);
        // Names ending in "/" are folders; a null result leaves only the ".." entry.
        for (int i = 0; names != null && i < names.length; i++) {
            this.list.addItem(names[i], null, names[i].endsWith("/") ? ICON_FOLDER : ICON_FILE);
        }
        this.open();
    }

    /** The playlist's entries again, after it changed. */
    public final void refresh() {
        if (this.view != PLAYLIST) {
            return;
        }
        // The selected position is kept across the refill.
        int selected = this.list.getSelectedIndex();
        this.list.clear();
        for (int i = 0; i < this.state.playlist.size(); i++) {
            String path = this.state.track(i);
            this.list.addItem(KeyMap.baseName(path), null, i == this.state.current ? ICON_PLAYING : ICON_TRACK);
        }
        // It is clamped because a removal can leave the old index past the end: with 5 tracks and
        // index 4 removed, the list has 4 and scrolls to 3.
        this.list.scrollTo(Math.min(selected, this.list.size() - 1));
    }

    private void open() {
        this.state.canvas.setMode((byte) 2);
    }

    private void back() {
        // In the browser, back climbs one folder, and at the root it goes to the menu; from the
        // menu or the playlist it returns to mode 1.
        if (this.view == BROWSER && !this.folder.equals("/")) {
            this.showFolder(parent(this.folder));
        } else if (this.view == BROWSER) {
            this.showMenu();
        } else {
            this.state.canvas.setMode((byte) 1);
        }
    }

    static String parent(String folder) {
        // The search starts at length minus 2 to skip the trailing slash: "/a/b/" finds '/' at 2
        // and gives "/a/", and "/a/" gives "/". "/" would give "", which back() avoids by testing
        // for the root first.
        return folder.substring(0, folder.lastIndexOf('/', folder.length() - 2) + 1);
    }

    private void select() {
        int index = this.list.getSelectedIndex();
        // An empty list selects nothing, and the key is ignored.
        if (index < 0) {
            return;
        }
        if (this.view == MENU) {
            // The cases follow MENU_TEXTS order; the default covers the last entry (index 7),
            // which exits.
            switch (index) {
            case 0:
                this.state.canvas.setMode((byte) 1);
                break;
            case 1:
                this.showPlaylist();
                break;
            case 2:
                this.showFolder(this.folder);
                break;
            case 3:
                this.state.showTags(this.state.current);
                break;
            case 4:
                this.state.showSettings();
                break;
            case 5:
                this.state.showFilter();
                break;
            case 6:
                this.state.showAbout();
                break;
            default:
                this.state.exit();
            }
        } else if (this.view == PLAYLIST) {
            // Plays the chosen track and goes back to the player panel.
            this.state.play(index);
            this.state.canvas.setMode((byte) 1);
        } else {
            String name = this.list.getLabel(index);
            if (name.equals("..")) {
                this.back();
            } else if (name.endsWith("/")) {
                // This works because folder already ends in "/" and folder names end in "/" too,
                // so "/music/" + "rock/" gives "/music/rock/".
                this.showFolder(this.folder + name);
            } else {
                this.state.addTrack(this.folder + name);
                // The listing is not rebuilt; only this item's icon changes to mark the file as
                // added.
                this.list.setItemIconIndex(index, ICON_ADDED);
            }
        }
    }

    /** '#': the playlist removes the track chosen; the browser adds every track under the folder chosen, or its own. */
    private void pound() {
        int index = this.list.getSelectedIndex();
        if (this.view == PLAYLIST && index >= 0) {
            this.state.removeTrack(index);
            this.refresh();
        } else if (this.view == BROWSER) {
            // With nothing selected the name falls back to "..", so the search covers the current
            // folder, as it does when ".." itself is chosen.
            String name = index < 0 ? ".." : this.list.getLabel(index);
            // In "/music/", choosing "rock/" searches "/music/rock/", while choosing a file or
            // ".." searches "/music/".
            String path = name.endsWith("/") && !name.equals("..") ? this.folder + name : this.folder;
            String[] tracks = this.state.browser.searchFiles(path, TrackPlayer.EXTENSIONS);
            for (int i = 0; tracks != null && i < tracks.length; i++) {
                this.state.addTrack(tracks[i]);
            }
        }
    }

    public final void paint(Graphics g) {
        int width = GameState2.width();
        int height = GameState2.height();
        int[] style = GameState2.clearScreen(g, this.font);
        // This is the title row's height, and the list is painted from this y.
        int line = this.font.getHeight() + 2;
        String title = this.view == MENU ? StringTable.texts[8] : this.view == PLAYLIST ? StringTable.texts[1] : this.folder;
        g.drawString(title, 2, 1, Graphics.TOP | Graphics.LEFT);
        g.drawLine(0, line - 1, width, line - 1);
        this.list.paint(g, 0, line);
        // The clip is set back to the whole screen before the soft-key labels are drawn.
        g.setClip(0, 0, width, height);
        g.setColor(style[1]);
        GameState2.drawSoftKeys(g, StringTable.texts[10], StringTable.texts[9]);
    }

    /** Up and down move in the list, on a key's press and repeat. */
    public final void onKeyPressed(int gameKey, int gameAction) {
        // Soft keys are left to onKeyReleased, and list movement happens only while this panel is
        // shown (mode 2).
        if (this.state.canvas.mode != 2 || gameKey == KeyMap.SOFT_LEFT || gameKey == KeyMap.SOFT_RIGHT) {
            return;
        }
        if (gameAction == Canvas.UP) {
            this.list.moveUp();
        } else if (gameAction == Canvas.DOWN) {
            this.list.moveDown();
        }
    }

    public final void onKeyRepeated(int gameKey, int gameAction) {
        this.onKeyPressed(gameKey, gameAction);
    }

    /**
     * The other keys act when they are released, so that a message box they open stays: the left soft key opens
     * the menu or chooses, the right one goes back; fire chooses, '*' shows a track's tags, '#' as pound() says.
     */
    public final void onKeyReleased(int gameKey, int gameAction) {
        // Outside mode 2 the soft keys open the menu or the playlist, which is how this panel is
        // reached from the player.
        if (gameKey == KeyMap.SOFT_LEFT) {
            if (this.state.canvas.mode == 2) {
                this.select();
            } else {
                this.showMenu();
            }
        } else if (gameKey == KeyMap.SOFT_RIGHT) {
            if (this.state.canvas.mode == 2) {
                this.back();
            } else {
                this.showPlaylist();
            }
        } else if (this.state.canvas.mode != 2) {
            return;
        } else if (gameAction == Canvas.FIRE) {
            this.select();
        } else if (gameKey == KeyMap.KEY_STAR && this.view == PLAYLIST) {
            this.state.showTags(this.list.getSelectedIndex());
        } else if (gameKey == KeyMap.KEY_POUND) {
            this.pound();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
