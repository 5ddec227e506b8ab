/*
 * Runs the game's frames and input. The constructor registers this object as the canvas scene.
 * init, which must follow the constructor, builds the shared screens, dialogs and per-game
 * singletons, then starts the frame thread. Each frame of run updates widgets and floating texts,
 * then gives update and input to the open dialog, else the popup menu, else the current screen,
 * and paint draws in the same layers. The canvas callbacks only set static key and pointer flags,
 * which screens read and clear. The static helpers put the message dialog up with chosen buttons,
 * and staticSuperCleaningRoutine nulls all state and ends the loop.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

// GameMidlet's main loop: screen size, key and pointer state, the current screen, its dialogs and the popup menu.
public final class Game extends BasePanel implements Runnable, CommandListener {

    public static Game instance;
    /**
     * The loop flag of run; staticSuperCleaningRoutine clears it.
     */
    private static boolean running;
    // Per-frame key state, indexed by logical key (2 up, 4 left, 6 right, 8 down, 5 fire, 12 left soft, 13 right soft)
    public static boolean[] keys;
    /**
     * Set when a key is released; only clearKeys clears it.
     */
    public static boolean[] keysReleased;
    /**
     * True when the platform property starts with the prefix checked in init. It also decides
     * whether the Menu command is added and how confirm buttons are laid out.
     */
    public static boolean useKeyRelease;
    /**
     * True when FIRE's key code is -20; keyIndex then tries game actions before raw codes.
     */
    private static boolean useGameActions;
    public static boolean pointerPressed, pointerDown, pointerDragged, pointerReleased;
    /**
     * pointerStartY is where the last press began. Drags leave it unchanged, so a screen can
     * scroll by the distance dragged.
     */
    public static int pointerX, pointerY, pointerStartY;
    /**
     * The frame count, wrapped back to 0 after 10000.
     */
    public static int frameCounter;
    /** The soft keys the other way round (the right one selects), as on some phones. */
    public static boolean swapSoftKeys;
    public static int screenWidth, screenHeight, centerX, centerY, bottomY, startX;
    public static boolean wifiEnabled;
    public static boolean showNetworkStatus;
    public static int sessionId;
    public static int activePanel;
    public static int loginPanel;

    public static BaseScreen2 currentScreen;
    /**
     * While this is non-null, this dialog takes the input; messageDialog is the one the show
     * helpers use.
     */
    public static Screen activeDialog;
    public static MessageDialog messageDialog;
    public static DialogScreen dialog;
    public static fh menu;
    public static ScreenPainter renderer;
    public static Vector widgets;
    // Floating texts (FloatingText) over the screen
    public static Vector effects;
    public static ToastMessage chatBox;
    public static ScoreOverlay counter;
    public static LoginScreen loginScreen;
    public static ChatState listScreen;
    public static MainMenuScreen mainMenu;
    public static MainScreen mainScreen;
    /** The settings screen ("Cấu hình"). */
    public static VibrateSettingScreen settings;
    public static BaseScreen gameTable;
    public static ResultListScreen resultScreen;
    public static RoomRecord account;
    private static Command menuCommand;

    static {
        CalraRel.classLoaded("jx");
        keys = new boolean[14];
        keysReleased = new boolean[14];
        widgets = new Vector();
        effects = new Vector();
        account = new RoomRecord();
    }

    public Game() {
        instance = this;
        GameCanvas.instance.setScene(this);
        screenWidth = GameCanvas.instance.getScreenWidth();
        screenHeight = GameCanvas.instance.getScreenHeight();
    }

    public final void init() {
        useGameActions = GameCanvas.instance.getKeyCode(Canvas.FIRE) == -20;
        useKeyRelease = System.getProperty("microedition.platform") != null
                && System.getProperty("microedition.platform").indexOf("RIM") == 0;
        // the login menu's "Trạng thái kết nối" (GPRS or Wifi) is a RIM device's, as program 2 shows it
        showNetworkStatus = useKeyRelease;
        // On those devices a Menu command is added; commandAction turns it into a left soft key
        // press (index 12).
        if (useKeyRelease) {
            GameCanvas.instance.setCommandListener(this);
            menuCommand = new Command("Menu", Command.SCREEN, 1);
            GameCanvas.instance.addCommand(menuCommand);
        }
        screenWidth = GameCanvas.instance.getScreenWidth();
        screenHeight = GameCanvas.instance.getScreenHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        renderer = new ScreenPainter();
        bottomY = screenHeight - BaseScreen2.cellHeight;
        startX = centerX;
        BaseScreen2.layoutButtons();
        menu = new fh();
        messageDialog = new MessageDialog();
        dialog = new DialogScreen();
        chatBox = new ToastMessage();
        counter = new ScoreOverlay();
        resultScreen = new ResultListScreen();
        listScreen = ChatState.getInstance();
        loginScreen = new LoginScreen();
        mainMenu = new MainMenuScreen();
        settings = new VibrateSettingScreen();
        // the tables of the eight games, their boards, message handlers and senders (GameNetwork.selectGameMode)
        fp.instance = new fp();
        Resources.instance = new Resources();
        BattleScreen.instance = new BattleScreen();
        GameHelper.instance = new GameHelper();
        BattleState.instance = new BattleState();
        jh.instance = new jh();
        PhomBoard.instance = new PhomBoard();
        CastleGame.instance = new CastleGame();
        TrickScreen.instance = new TrickScreen();
        PuzzleBoard.instance = new PuzzleBoard();
        BinhHandler.instance = new BinhHandler();
        TrickPacketHandler.instance = new TrickPacketHandler();
        PhomPacketHandler.instance = new PhomPacketHandler();
        BinhPacketHandler.instance = new BinhPacketHandler();
        BoardPacketHandler.instance = new BoardPacketHandler();
        ClanPacketSender.instance = new ClanPacketSender();
        SocialPacketSender.instance = new SocialPacketSender();
        PacketSender.instance = new PacketSender();
        PacketSender4.instance = new PacketSender4();
        MultiSlotSender.instance = new MultiSlotSender();
        GameMessageHandler.initialize();
        GameMessageHandler2.initialize();
        // The frame thread starts last, so its first frame finds every singleton built.
        new Thread(this).start();
    }


    public static void connect() {
        CalraRel.out.println(GameMidlet.serverHost + "     " + GameMidlet.serverPort);
        String url = "socket://" + GameMidlet.serverHost + ":" + GameMidlet.serverPort;
        if (wifiEnabled) {
            url = url + ";interface=wifi";
        }
        GameSocket.getInstance().connect(url);
    }

    public final void run() {
        running = true;
        while (running) {
            try {
                long frameStart = System.currentTimeMillis();
                ++frameCounter;
                if (frameCounter > 10000) {
                    frameCounter = 0;
                }
                if (currentScreen == null && mainScreen != null) {
                    // the first screen: the splash (GameMidlet sets it), which goes on to the login screen
                    mainScreen.onShow();
                }
                if (currentScreen != null) {
                    // Widgets and floating texts advance every frame, even under a dialog or the
                    // menu.
                    for (int i = 0; i < widgets.size(); ++i) {
                        ((BaseWidget) widgets.elementAt(i)).update();
                    }
                    // This loop walks from the end, which stays correct if an update removes its
                    // own element.
                    for (int i = effects.size() - 1; i >= 0; --i) {
                        ((FloatingText) effects.elementAt(i)).update();
                    }
                    if (activeDialog != null) {
                        // a table goes on (its countdown) under a dialog or the menu
                        if (currentScreen instanceof BaseScreen) {
                            currentScreen.update();
                        }
                        activeDialog.update();
                        activeDialog.handleInput();
                    } else if (menu.active) {
                        if (currentScreen instanceof BaseScreen) {
                            currentScreen.update();
                        }
                        menu.updateSelection();
                    } else {
                        currentScreen.update();
                        currentScreen.handleInput();
                    }
                }
                // Press and release are one-frame events, cleared after the frame's logic;
                // pointerDown lasts until release. Key flags are not cleared here: each screen
                // clears the ones it consumes.
                pointerPressed = false;
                pointerReleased = false;
                GameCanvas.instance.repaint();
                GameCanvas.instance.serviceRepaints();
                // This keeps frames near 50 ms: a 12 ms frame sleeps 38 ms. A frame of 50 ms or
                // more still sleeps 1 ms, so other threads get to run.
                long elapsed = System.currentTimeMillis() - frameStart;
                Thread.sleep(elapsed < 50L ? 50L - elapsed : 1L);
            } catch (Exception e) {
                // a frame cut short by the program's exit (its statics cleaned) ends the loop quietly
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The logical key index of a key code, or -1
    private static int keyIndex(int keyCode) {
        // With game actions, the device's own mapping wins; an unmapped action falls through to
        // the raw codes.
        if (useGameActions) {
            switch (GameCanvas.instance.getGameAction(keyCode)) {
                case Canvas.UP: return 2;
                case Canvas.LEFT: return 4;
                case Canvas.RIGHT: return 6;
                case Canvas.DOWN: return 8;
                case Canvas.FIRE: return 5;
                default:
            }
        }
        // The raw codes map to the directions and soft keys. 10 and 27 are the line feed and
        // escape characters, and 42 and 35 are the star and pound keys (indices 10 and 11).
        switch (keyCode) {
            case -1: case -38: return 2;
            case -2: case -39: return 8;
            case -3: return 4;
            case -4: return 6;
            case -5: case 10: return 5;
            case -6: case -21: return 12;
            case -7: case -22: case 27: return 13;
            case 42: return 10;
            case 35: return 11;
            default: return -1;
        }
    }

    protected final void onKeyPressed(int keyCode) {
        // A press goes to the dialog if one is up. Otherwise it goes to the current screen, but
        // only when that screen is one of these three kinds and the menu is closed. The logical
        // flag is set either way.
        if (activeDialog != null) {
            activeDialog.onKey(keyCode);
        } else if ((currentScreen instanceof Screen || currentScreen instanceof BaseScreen || currentScreen instanceof ClanService) && !menu.active) {
            currentScreen.onKey(keyCode);
        }
        int key = keyIndex(keyCode);
        if (key >= 0) {
            keys[key] = true;
        }
    }

    protected final void onKeyReleased(int keyCode) {
        int key = keyIndex(keyCode);
        if (key >= 0) {
            keysReleased[key] = true;
        }
    }

    protected final void onPointerPressed(int x, int y) {
        pointerPressed = true;
        pointerDown = true;
        pointerX = x;
        pointerY = y;
        // Only a press sets the start point; drags keep it.
        pointerStartY = y;
    }

    protected final void onPointerDragged(int x, int y) {
        pointerDragged = true;
        pointerX = x;
        pointerY = y;
    }

    protected final void onPointerReleased(int x, int y) {
        pointerDown = false;
        pointerDragged = false;
        pointerReleased = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Bounds are inclusive, so width w covers w + 1 pixels. The result is true only while the
     * pointer is held, or on the frame of release.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        return (pointerDown || pointerReleased)
                && pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
    }

    /** The row of cells of the given size, counted from top, that the pointer is in. */
    public static int pointerRow(int top, int size) {
        // Integer division truncates toward zero: with top 10 and size 20, y 5 gives (5 - 10) / 20
        // = 0, the same as the first row.
        return (pointerY - top) / size;
    }

    /** The column of cells of the given size, counted from left, that the pointer is in. */
    public static int pointerColumn(int left, int size) {
        return (pointerX - left) / size;
    }

    public static void clearKeys() {
        // The one-frame pointer events are cleared too; pointerDown stays as it is.
        pointerPressed = false;
        pointerReleased = false;
        for (int i = 0; i < 14; ++i) {
            keys[i] = false;
            keysReleased[i] = false;
        }
    }

    public static void clearInput() {
        clearKeys();
    }

    protected final void paint(Graphics g) {
        if (currentScreen == null) {
            return;
        }
        currentScreen.paint(g);
        for (int i = 0; i < widgets.size(); ++i) {
            // Translation and clip are reset before each widget, because a screen or widget may
            // leave them changed.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            ((BaseWidget) widgets.elementAt(i)).paint(g);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        for (int i = 0; i < effects.size(); ++i) {
            ((FloatingText) effects.elementAt(i)).paint(g);
        }
        // A dialog hides the menu: only one of the two is drawn, on top of everything else.
        if (activeDialog != null) {
            activeDialog.paint(g);
        } else if (menu.active) {
            paintMenu(g);
        }
    }

    private static void paintMenu(Graphics g) {
        // The frame is clipped 2 pixels wider than the menu on each side. Items are then clipped
        // to the menu area and shifted up by the menu's scroll position.
        g.setClip(menu.menuX - 2, menu.menuY - 2, menu.itemWidth + 5, menu.itemHeight + 5);
        renderer.drawFrame(g, menu.menuX - 2, menu.menuY - 2, menu.itemWidth + 4, menu.itemHeight + 4);
        g.setClip(menu.menuX, menu.menuY, menu.itemWidth, menu.itemHeight);
        int y = menu.menuY + 2 - fh.scrollPos;
        for (int i = 0; i < menu.items.size(); ++i) {
            if (i == menu.selected) {
                renderer.fillBox(g, menu.menuX, y + i * BaseScreen2.cellHeight, menu.itemWidth, BaseScreen2.cellHeight);
            }
            Fonts.normalFont.drawString(g, ((TaskEntry) menu.items.elementAt(i)).name, menu.menuX + 5, y + i * BaseScreen2.cellHeight + 3, 0);
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        // These soft keys only label the keys; their actions are null.
        renderer.drawSoftKeys(g, new TaskEntry("Chọn", null), null, new TaskEntry("Đóng", null));
    }

    public final void commandAction(Command command, Displayable displayable) {
        // The command goes to CalraRel.previewCommandAction first. Only when that returns false is
        // the Menu command turned into the left soft key flag.
        if (!CalraRel.previewCommandAction(this, command, displayable) && command == menuCommand) {
            keys[12] = true;
        }
    }

    /** A dialog's action is done: the dialog goes and the screen is drawn again (program 2 va.closeDialog; the
     *  callers are the dialogs' yes/no/close actions: fj, fm, jk, ConfirmBattleAction, BuyQuantityAction, ...). */
    public static void refresh() {
        closeDialog();
        GameCanvas.instance.repaint();
    }

    // Puts the message dialog up with its buttons
    private static void showButtons(String message, TaskEntry left, TaskEntry center, TaskEntry right) {
        messageDialog.setTextAndButtons(message, left, center, right);
        // Showing resets focused, so the locked overload of showMessage sets it afterwards.
        activeDialog = messageDialog;
        messageDialog.focused = false;
    }

    /** A text that floats up from (x, y) for a while (the tables' money changes). */
    public static void showFloatingText(String text, int x, int y, int offsetY) {
        effects.addElement(new FloatingText(x, y, text, offsetY));
    }

    public static void showMessage(String message) {
        showButtons(message, null, new TaskEntry("OK", new ClearDialogAction()), null);
    }

    // A message whose dialog stays in front (locked) until it is answered
    public static void showMessage(String message, boolean locked) {
        showMessage(message);
        messageDialog.focused = locked;
    }

    public static void showStatus(String message) {
        showButtons(message, null, new TaskEntry("Hủy", new ClearSelectedWidgetAction()), null);
    }

    public static void showProgress() {
        showStatus("Xin chờ");
    }

    public static void showConnectPrompt() {
        showStatus("Đang kết nối");
        connect();
    }

    public static void showConfirm(String message, Action onYes) {
        if (useKeyRelease) { // a RIM device (program 2 va.showConfirm)
            // On those devices Có sits on the centre key and Không on the right, with
            // RefreshAction. Elsewhere Có is on the left and also, unlabelled, on the centre key,
            // and Không uses RefreshScreenAction.
            showButtons(message, null, new TaskEntry("Có", onYes), new TaskEntry("Không", new RefreshAction()));
        } else {
            showButtons(message, new TaskEntry("Có", onYes), new TaskEntry("", onYes), new TaskEntry("Không", new RefreshScreenAction()));
        }
    }

    public static void showQuestion(String message, Action onYes, Action onNo) {
        // Same layout as the other confirm branch, but Không runs the caller's action.
        showButtons(message, new TaskEntry("Có", onYes), new TaskEntry("", onYes), new TaskEntry("Không", onNo));
    }

    public static void showError(String message, Action onOk) {
        showButtons(message, null, new TaskEntry("OK", onOk), null);
    }

    public static void closeDialog() {
        activeDialog = null;
        messageDialog.focused = false;
    }

    public static void closeMenu() {
        menu.active = false;
    }

    // Closes the dialogs, the popup menu and the floating widgets but the toasts
    public static void clearDialogs() {
        closeDialog();
        closeMenu();
        BaseWidget.clearWidgets();
    }

    public static void closeScreen() {
        clearDialogs();
        refresh();
    }

    public static void resetInput() {
        // The input dialog's box is emptied before closing, so it opens blank next time.
        dialog.box.setText("");
        closeDialog();
    }

    public static void reset() {
        clearDialogs();
        clearKeys();
    }

    public static void openFriendList() {
        showStatus("Lấy danh sách bạn bè..");
        Bank.getInstance().requestFriendList();
    }

    /** The hotline was asked for while connected: wait for the server's answer (program 2 va.showWaiting). */
    public static void showWaiting() {
        showProgress();
    }

    public static void startPlaying() {
        clearDialogs();
        // Nothing is shown when no table has been set.
        if (gameTable != null) {
            gameTable.onShow();
        }
    }

    /** The input dialog's "Đóng" (FlushAction): it goes, its box emptied. */
    public static void closeInputDialog() {
        resetInput();
    }

    // Stores the settings (wifi, account name) in the program's record store
    public static void saveSettings() {
        try {
            // The store is opened with create set to true, so the first save makes it.
            RecordStore store = CalraRel.openRecordStore("vtSettings", true, "jx");
            try {
                // The record is one character, 1 or 0 for wifi, followed by the account name, in
                // UTF-8.
                byte[] data = ((wifiEnabled ? "1" : "0") + account.name).getBytes("UTF-8");
                // An empty store gets its first record, which has id 1; later saves overwrite
                // record 1.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                // The store is closed even when a write fails; any exception is swallowed, so a
                // failed save is not reported.
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    public static String getRankName(int rank) {
        String[] names = {"Tập sự", "Nghiệp dư", "Bán chuyên", "Chuyên nghiệp", "Cao thủ", "Đại cao thủ"};
        // Out-of-range ranks clamp to the ends: -3 gives the first name and 9 the last.
        if (rank < 0) {
            rank = 0;
        }
        return names[rank < names.length ? rank : names.length - 1];
    }

    // The price of an item from the shop's list, 0 when it isn't there
    public static int lookupItemPrice(int itemId) {
        ItemRecord item = Painter.findItem(itemId);
        return item == null ? 0 : item.goldPrice;
    }

    // Formats money with '.' as the thousands separator
    public static String formatMoney(int value) {
        if (value < 0) {
            // Negative values get a leading minus in front of the formatted absolute value.
            return "-" + formatMoney(-value);
        }
        String result = "";
        while (value >= 1000) {
            int group = value % 1000;
            // Groups below 100 are zero-padded to three digits. 1005 gives group 5, then 1.005;
            // 1234567 gives .567, then .234.567, then 1.234.567.
            result = (group < 10 ? ".00" : group < 100 ? ".0" : ".") + group + result;
            value /= 1000;
        }
        return value + result;
    }

    public static void staticClinitSuperClone() {
        // Repeats the static initializer, so a restart after staticSuperCleaningRoutine has fresh
        // key arrays, vectors and account.
        CalraRel.classLoaded("jx");
        keys = new boolean[14];
        keysReleased = new boolean[14];
        widgets = new Vector();
        effects = new Vector();
        account = new RoomRecord();
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        // Clearing running ends run's loop after the current frame; a frame that fails on the
        // nulled fields is not reported.
        running = false;
        keys = null;
        keysReleased = null;
        useKeyRelease = false;
        useGameActions = false;
        pointerPressed = false;
        pointerDown = false;
        pointerDragged = false;
        pointerReleased = false;
        pointerX = 0;
        pointerY = 0;
        pointerStartY = 0;
        frameCounter = 0;
        swapSoftKeys = false;
        screenWidth = 0;
        screenHeight = 0;
        centerX = 0;
        centerY = 0;
        bottomY = 0;
        startX = 0;
        wifiEnabled = false;
        showNetworkStatus = false;
        sessionId = 0;
        activePanel = 0;
        loginPanel = 0;
        currentScreen = null;
        activeDialog = null;
        messageDialog = null;
        dialog = null;
        menu = null;
        renderer = null;
        widgets = null;
        effects = null;
        chatBox = null;
        counter = null;
        loginScreen = null;
        listScreen = null;
        mainMenu = null;
        mainScreen = null;
        settings = null;
        gameTable = null;
        resultScreen = null;
        account = null;
        menuCommand = null;
    }
}
