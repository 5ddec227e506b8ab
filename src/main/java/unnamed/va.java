/*
 * Runs the game's canvas: one loop thread updates the current screen, any overlay or popup menu,
 * effects and timers at most about 20 times a second, then repaints and waits for the paint to
 * finish. Key and pointer callbacks turn raw codes into the shared keyPressed, keyHeld and
 * keyReleased slots and the pointer fields that screens read on the next update. The constructor
 * starts the server connection, init builds the screens and handler singletons that the loop and
 * paint use, and startLoop starts the frame thread. Static helpers show the shared dialog as the
 * overlay, format numbers and map pointer positions to grid cells, and two static routines rebuild
 * or clear all static state.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

public final class va extends AbstractPanel
        implements Runnable, CommandListener {

    /**
     * Set by the constructor to the newest va, and cleared by staticSuperCleaningRoutine.
     */
    public static va instance;
    /**
     * Set true when run starts; the loop keeps going while it is true, and in this class only
     * staticSuperCleaningRoutine sets it false.
     */
    private static boolean running;
    // Per-frame key state, indexed by logical key
    public static boolean[] keyPressed;
    /**
     * Set on release only for slots 5, 10, 11, 12 and 13; releasing a direction key only clears
     * its keyHeld slot.
     */
    public static boolean[] keyReleased;
    /**
     * True from a key's press until its release.
     */
    public static boolean[] keyHeld;
    /**
     * Together with pointerFlashSize this drives the cross that paint draws at the pointer after a
     * drag; the size grows every other frame and the flash ends once it passes 3.
     */
    private boolean showPointerFlash;
    private int pointerFlashSize;
    /**
     * pointerUp lasts one frame: run clears it after the frame's update, so isPointerInside can
     * still match the release position during that update.
     */
    public static boolean pointerDown, pointerUp;
    public static int pointerX, pointerY;
    /**
     * Last drag position; pointerX and pointerY also follow presses and releases.
     */
    public static int pointerDownX, pointerDownY;
    /**
     * Counts frames and goes back to 0 after passing 10000, which is also when the idle check
     * runs.
     */
    public static int frameCounter;
    /**
     * The centre values are set only in init, so they stay 0 until it runs.
     */
    public static int screenWidth, screenHeight, screenCenterX, screenCenterY;
    private static boolean useGameActions;
    public static boolean useWifi;
    /**
     * While this is null, run skips all screen, overlay and menu handling, and paint draws no
     * screen.
     */
    public static Widget currentScreen;
    public static MessageDialog3 dialogBox;
    public static ScrollableMenu menu;
    public static LoginScreen2 loginScreen;
    public static FriendList friendList;
    public static MessageDialog2 messageDialog;
    /**
     * When non-null it gets every key press and is painted over the screen; the show helpers set
     * it to dialogBox and closeDialog clears it.
     */
    public static SoftKeyScreen activeOverlay;
    public static ResultListScreen2 resultListScreen;
    /**
     * Entries are cast to Screen2, updated each frame and painted after the screen; an exception
     * in either pass ends that pass for the frame.
     */
    public static Vector effects;
    public static AuxScreen auxScreen;
    public static VibrateSettingScreen2 settings;
    public static PersistentScreen persistentScreen;
    /**
     * Counted down by one each frame until it reaches 0.
     */
    public static int vibrateTimer;
    public static int loginCount;
    /**
     * Created in init only when the canvas has pointer events; each press adds a point that paint
     * draws as a short-lived cross.
     */
    private static Vector touchPoints;
    public static ItemGridScreen mainMenu;
    public static Background background;
    /**
     * True when the microedition.platform property starts with RIM; it switches the key mapping,
     * the Menu command, the dialog entries, a label position and the frame wait.
     */
    public static boolean isRimDevice;
    private static Command menuCommand;
    /**
     * Handshake between run and paint on RIM devices: paint sets framePainted and notifies, and
     * run waits up to a second for it and then clears it.
     */
    private static Object frameLock;
    private boolean framePainted;
    /**
     * Frames left before run stops the vibration started by vibrate.
     */
    private int vibrateCountdown;
    /**
     * Time of the last key press, read by the idle-quit check; pointer events do not update it.
     */
    private long lastInputTime;
    /**
     * Filled by addTextTimer and addImageTimer; run updates every entry after the screen, and
     * paint draws them after the menu or overlay.
     */
    public static Vector timers;

    static {
        // Each key array gets 14 slots, enough for the highest slot used, 13. The dialog, menu,
        // effect and timer lists are created before any instance exists, and an IOException from
        // the image load is ignored.
        CalraRel.classLoaded("va");
        keyPressed = new boolean[14];
        keyReleased = new boolean[14];
        keyHeld = new boolean[14];
        useWifi = false;
        dialogBox = new MessageDialog3();
        menu = new ScrollableMenu();
        effects = new Vector();
        frameLock = new Object();
        timers = new Vector();
        try {
            CalraRel.createImage("/signal.png", "va");
        } catch (IOException e) {
        }
    }

    /**
     * Registers this panel as the full-screen canvas screen, stores its size and publishes
     * instance, then loads the background before calling connect.
     */
    public va() {
        this.lastInputTime = 0L;
        this.showPointerFlash = false;
        this.pointerFlashSize = 1;
        GameCanvas2.instance.setFullScreenMode(true);
        GameCanvas2.instance.setScreen(this);
        screenWidth = GameCanvas2.instance.getScreenWidth();
        screenHeight = GameCanvas2.instance.getScreenHeight();
        instance = this;
        System.gc();
        background = new Background();
        background.load();
        connect();
    }

    public static void connect() {
        CalraRel.out.println(GameMidlet2.serverHost + "     " + GameMidlet2.serverPort);
        String url = "socket://" + GameMidlet2.serverHost + ":" + GameMidlet2.serverPort;
        if (useWifi) {
            url = url + ";interface=wifi";
        }

        NetworkClient.getInstance().connect(url);
        ServerSender.getInstance().sendHandshake();
    }

    /**
     * Chooses the key-mapping mode, adds the Menu command on RIM devices and computes the screen
     * centre. Resources and hotspots are set up before any screen or packet-handler singleton is
     * constructed.
     */
    public final void init() {
        // When the canvas reports -20 as the key code for FIRE, directions and fire are read
        // through getGameAction instead of raw codes.
        useGameActions = GameCanvas2.instance.getKeyCode(Canvas.FIRE) == -20;
        isRimDevice = System.getProperty("microedition.platform").indexOf("RIM") == 0;
        if (isRimDevice) {
            GameCanvas2.instance.setCommandListener(this);
            // Pressing this command reaches commandAction, which sets press slot 12.
            menuCommand = new Command("Menu", Command.SCREEN, 1);
            GameCanvas2.instance.addCommand(menuCommand);
        }

        screenWidth = GameCanvas2.instance.getScreenWidth();
        screenHeight = GameCanvas2.instance.getScreenHeight();
        screenCenterX = screenWidth / 2;
        screenCenterY = screenHeight / 2;
        GameUtil.loadResources();
        Widget.layoutHotspots();
        loginScreen = new LoginScreen2();
        friendList = new FriendList();
        messageDialog = new MessageDialog2();
        auxScreen = new AuxScreen();
        settings = new VibrateSettingScreen2();
        persistentScreen = new PersistentScreen();
        resultListScreen = new ResultListScreen2();
        mainMenu = new ItemGridScreen();
        new LevelInfoPanel();
        vm.init();
        CommandSender.instance = new CommandSender();
        PhomPacketHandler2.instance = new PhomPacketHandler2();
        PhomTableScreen.instance = new PhomTableScreen();
        GamePacketHandler.instance = new GamePacketHandler();
        TeamSender.instance = new TeamSender();
        CaoResponseHandler.instance = new CaoResponseHandler();
        CaoTableScreen.instance = new CaoTableScreen();
        PacketSender3.instance = new PacketSender3();
        TableScreen.instance = new TableScreen();
        BoardModel.instance = new BoardModel();
        CardTableScreen.instance = new CardTableScreen();
        XiDachPacketHandler.instance = new XiDachPacketHandler();
        GameMessageHandler4.instance = new GameMessageHandler4();
        ScoreStore.instance = new ScoreStore();
        GameTableScreen2.instance = new GameTableScreen2();
        GameMessageHandler3.init();
        ValueSender.instance = new ValueSender();
        GameTableScreen.instance = new GameTableScreen();
        ResultScreen2.current = new ResultScreen2();
        GomokuScreen.instance = new GomokuScreen();
        MatchScreen.instance = new MatchScreen();
        // touchPoints stays null without pointer events, and paint checks hasPointerEvents before
        // reading it.
        if (GameCanvas2.instance.hasPointerEvents()) {
            touchPoints = new Vector();
        }

    }

    /**
     * Does nothing when the level is 0 or less. Otherwise it starts a 500 ms vibration and lets
     * run end it after vibrateLevel frames; for example, level 3 ends it after about 150 ms at 50
     * ms a frame.
     */
    public final void vibrate() {
        if (settings.vibrateLevel <= 0) {
            return;
        }
        FakeDisplay.getDisplay(GameMidlet2.instance).vibrate(500);
        vibrateCountdown = settings.vibrateLevel;
    }

    /**
     * run executes on this new thread, and each call starts another loop thread.
     */
    public final void startLoop() {
        new Thread(this).start();
    }

    /**
     * Each frame ticks the vibration, idle and timer counters, sends input to the overlay, the
     * open menu or the current screen (in that priority), updates timers, repaints and sleeps. A
     * GameScreen keeps updating under an overlay or menu, so play goes on while they are shown.
     */
    public final void run() {
        running = true;

        while (running) {
            try {
                // Once the count set by vibrate runs out, a zero-length vibration is requested; a
                // count already at 0 is left alone.
                if (vibrateCountdown > 0) {
                    --vibrateCountdown;
                    if (vibrateCountdown == 0) {
                        FakeDisplay.getDisplay(GameMidlet2.instance).vibrate(0);
                    }
                }

                long frameStart = System.currentTimeMillis();
                ++frameCounter;
                // This runs once every 10001 frames, about 500 s at 50 ms a frame, and quits only
                // if no key was pressed in the last 20 s while the login screen is current.
                if (frameCounter > 10000) {
                    // Quit when left idle on the login screen
                    if (System.currentTimeMillis() - this.lastInputTime > 20000L && currentScreen == loginScreen) {
                        GameMidlet2.instance.notifyDestroyed();
                    }

                    frameCounter = 0;
                }

                if (vibrateTimer > 0) {
                    --vibrateTimer;
                }

                if (currentScreen != null) {
                    Dialog dialog = Dialog.getInstance();
                    // A visible Dialog's input is updated every frame, whichever branch below
                    // handles the screen.
                    if (dialog.visible) {
                        dialog.input.update();
                    }

                    // An exception from one effect skips the remaining effects for this frame but
                    // not the rest of the frame.
                    try {
                        for (int i = 0; i < effects.size(); ++i) {
                            ((Screen2) effects.elementAt(i)).update();
                        }
                    } catch (Exception e) {
                    }

                    // An overlay takes input first, then the popup menu; only when neither is
                    // active does the current screen get both update and handleInput.
                    if (activeOverlay != null) {
                        if (currentScreen instanceof GameScreen) {
                            currentScreen.update();
                        }

                        activeOverlay.handleInput();
                    } else if (menu.active) {
                        if (currentScreen instanceof GameScreen) {
                            currentScreen.update();
                        }

                        // Animate the menu's scroll position and slide-in
                        ScrollableMenu scrolling = menu;
                        // scrollBase chases scrollOffset in sixteenths: four times the gap is
                        // added to scrollSpeed, the whole part (>> 4) moves the base, and the low
                        // four bits carry into the next frame. Example: base 0 and offset 40 give
                        // speed 160, base 10, carry 0; the next frame's gap of 30 gives 120, base
                        // 17, carry 8.
                        if (ScrollableMenu.scrollBase != ScrollableMenu.scrollOffset) {
                            ScrollableMenu.scrollDelta = ScrollableMenu.scrollOffset - ScrollableMenu.scrollBase << 2;
                            ScrollableMenu.scrollSpeed += ScrollableMenu.scrollDelta;
                            ScrollableMenu.scrollBase += ScrollableMenu.scrollSpeed >> 4;
                            ScrollableMenu.scrollSpeed &= 0xf;
                        }
                        if (scrolling.bottomY > scrolling.menuY) {
                            int step = scrolling.bottomY - scrolling.menuY >> 1;
                            if (step < 1) {
                                step = 1;
                            }
                            scrolling.bottomY -= step;
                        }
                        scrolling.bottomY = scrolling.menuY;
                        // A positive slide offset halves each frame (40, 20, 10, 5, 2, 1, 0); a
                        // value still negative after the shift is set to 0 at once.
                        if (ScrollableMenu.slideOffset != 0 && (ScrollableMenu.slideOffset >>= 1) < 0) {
                            ScrollableMenu.slideOffset = 0;
                        }
                        // When the view is pulled above the top (base below 0) or past maxScroll
                        // and has nearly caught up, the target snaps back to that limit, so an
                        // overscroll springs back.
                        if (Math.abs(ScrollableMenu.scrollOffset - ScrollableMenu.scrollBase) < 15 && ScrollableMenu.scrollBase < 0) {
                            ScrollableMenu.scrollOffset = 0;
                        }
                        if (Math.abs(ScrollableMenu.scrollOffset - ScrollableMenu.scrollBase) < 10 && ScrollableMenu.scrollBase > ScrollableMenu.maxScroll) {
                            ScrollableMenu.scrollOffset = ScrollableMenu.maxScroll;
                        }

                        menu.update();
                    } else {
                        currentScreen.update();
                        currentScreen.handleInput();
                    }
                }

                // Cleared after the update, so a release is seen for one frame only.
                pointerUp = false;

                // Timers update every frame, even while currentScreen is null.
                for (int i = 0; i < timers.size(); ++i) {
                    ((rs) timers.elementAt(i)).update();
                }

                GameCanvas2.instance.repaint();
                // On RIM the loop waits on frameLock for paint to report the frame, and the
                // one-second timeout keeps it going if no paint arrives; elsewhere serviceRepaints
                // blocks until the pending paint is done.
                if (isRimDevice) {
                    // Wait until paint() signals that the frame was drawn (unless it has already)
                    synchronized (frameLock) {
                        try {
                            if (!this.framePainted) {
                                frameLock.wait(1000L);
                            }
                            // Cleared while holding the lock, so the next signal belongs to the
                            // next frame.
                            this.framePainted = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    GameCanvas2.instance.serviceRepaints();
                }

                long elapsed = System.currentTimeMillis() - frameStart;
                try {
                    // Sleeps for the rest of a 50 ms frame; for example, 12 ms of work gives a 38
                    // ms sleep. A slow frame still sleeps 1 ms, so other threads get time.
                    if (elapsed < 50L) {
                        Thread.sleep(50L - elapsed);
                    } else {
                        Thread.sleep(1L);
                    }
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                // a frame cut short by the program's exit (its statics cleaned) ends the loop quietly
                if (running) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Records the input time, then maps the code to a slot. In game-action mode, and for the RIM
     * codes -8, 1, 2, 5 and 6, the direction or fire slot is set and the method returns before any
     * overlay or screen sees the key. Other codes first go to the overlay, the dialog input or the
     * current screen (none of them while the menu is open), and then set their slot.
     */
    protected final void onKeyPressed(int keyCode) {
        this.lastInputTime = System.currentTimeMillis();
        int key = keyCode;
        if (useGameActions) {
            switch (GameCanvas2.instance.getGameAction(keyCode)) {
                // Slot numbers follow the digit positions on a phone keypad: 2 up, 4 left, 6
                // right, 8 down, 5 centre.
                case Canvas.UP:
                    keyHeld[2] = true;
                    keyPressed[2] = true;
                    return;
                case Canvas.LEFT:
                    keyHeld[4] = true;
                    keyPressed[4] = true;
                    return;
                case Canvas.RIGHT:
                    keyHeld[6] = true;
                    keyPressed[6] = true;
                    return;
                case Canvas.DOWN:
                    keyHeld[8] = true;
                    keyPressed[8] = true;
                    return;
                case Canvas.FIRE:
                    keyHeld[5] = true;
                    keyPressed[5] = true;
                    return;
                default:
                    // Codes -21 and -22 are rewritten to -6 and -7 before dispatch, so receivers
                    // and the slot switch see a single code for each pair.
                    if (keyCode == -21) {
                        key = -6;
                    } else if (keyCode == -22) {
                        key = -7;
                    }
            }
        } else if (isRimDevice) {
            switch (keyCode) {
                case -8:
                    keyHeld[5] = true;
                    keyPressed[5] = true;
                    return;
                case 1:
                    keyHeld[2] = true;
                    keyPressed[2] = true;
                    return;
                case 2:
                    keyHeld[4] = true;
                    keyPressed[4] = true;
                    return;
                case 5:
                    keyHeld[6] = true;
                    keyPressed[6] = true;
                    return;
                case 6:
                    keyHeld[8] = true;
                    keyPressed[8] = true;
                    return;
            }
        }
        if (activeOverlay != null) {
            activeOverlay.onKey(key);
        } else if (!menu.active) {
            // With no overlay and the menu closed, a visible Dialog takes the key instead of the
            // screen.
            if (Dialog.getInstance().visible) {
                Dialog dialog = Dialog.getInstance();
                dialog.input.handleKey(key);
                // Close the dialog once its text has been cleared
                if (dialog.input.getText().equals("")) {
                    dialog.visible = false;
                }
            } else {
                currentScreen.onPressed(key);
            }
        }
        // Slot map: -39 and -2 give 8, -38 and -1 give 2, -22 and -7 give 13, -21 and -6 give 12,
        // -5 and 10 give 5, -4 gives 6, -3 gives 4, # gives 11 and * gives 10. Any other code sets
        // no slot.
        switch (key) {
            case -39:
            case -2:
                keyHeld[8] = true;
                keyPressed[8] = true;
                return;
            case -38:
            case -1:
                keyHeld[2] = true;
                keyPressed[2] = true;
                return;
            case -22:
            case -7:
                keyHeld[13] = true;
                keyPressed[13] = true;
                return;
            case -21:
            case -6:
                keyHeld[12] = true;
                keyPressed[12] = true;
                return;
            case -5:
            case 10:
                keyHeld[5] = true;
                keyPressed[5] = true;
                return;
            case -4:
                keyHeld[6] = true;
                keyPressed[6] = true;
                return;
            case -3:
                keyHeld[4] = true;
                keyPressed[4] = true;
                return;
            case Canvas.KEY_POUND:
                keyHeld[11] = true;
                keyPressed[11] = true;
                return;
            case Canvas.KEY_STAR:
                keyHeld[10] = true;
                keyPressed[10] = true;
            default:
        }
    }

    /**
     * Uses the same mapping as onKeyPressed but clears keyHeld, and sets keyReleased only for
     * slots 5, 10, 11, 12 and 13. Releases are never passed to an overlay or screen and do not
     * update the input time.
     */
    protected final void onKeyReleased(int keyCode) {
        int key = keyCode;
        if (useGameActions) {
            switch (GameCanvas2.instance.getGameAction(keyCode)) {
                case Canvas.UP:
                    keyHeld[2] = false;
                    return;
                case Canvas.LEFT:
                    keyHeld[4] = false;
                    return;
                case Canvas.RIGHT:
                    keyHeld[6] = false;
                    return;
                case Canvas.DOWN:
                    keyHeld[8] = false;
                    return;
                case Canvas.FIRE:
                    keyHeld[5] = false;
                    return;
                default:
                    if (keyCode == -21) {
                        key = -6;
                    } else if (keyCode == -22) {
                        key = -7;
                    }
            }
        } else if (isRimDevice) {
            switch (keyCode) {
                case -8:
                    keyHeld[5] = false;
                    return;
                case 1:
                    keyHeld[2] = false;
                    return;
                case 2:
                    keyHeld[4] = false;
                    return;
                case 5:
                    keyHeld[6] = false;
                    return;
                case 6:
                    keyHeld[8] = false;
                    return;
                default:
                    // On RIM devices a released code 27 counts as a release of slot 13, although
                    // the press side has no such mapping.
                    if (keyCode == 27) {
                        key = -7;
                    }
                    break;
            }
        }
        switch (key) {
            case -39:
            case -2:
                keyHeld[8] = false;
                return;
            case -38:
            case -1:
                keyHeld[2] = false;
                return;
            case -22:
            case -7:
                keyHeld[13] = false;
                keyReleased[13] = true;
                return;
            case -21:
            case -6:
                keyHeld[12] = false;
                keyReleased[12] = true;
                return;
            case -5:
            case 10:
                keyHeld[5] = false;
                keyReleased[5] = true;
                return;
            case -4:
                keyHeld[6] = false;
                return;
            case -3:
                keyHeld[4] = false;
                return;
            case Canvas.KEY_POUND:
                keyHeld[11] = false;
                keyReleased[11] = true;
                return;
            case Canvas.KEY_STAR:
                keyHeld[10] = false;
                keyReleased[10] = true;
            default:
        }
    }

    /**
     * Adds a point for the tap cross that paint draws and moves pointerX/Y without setting
     * pointerDown, so isPointerInside ignores a bare press until a drag or release follows.
     */
    protected final void onPointerPressed(int x, int y) {
        touchPoints.addElement(new MovingPoint(x, y));
        pointerX = x;
        pointerY = y;
    }

    /**
     * A drag sets pointerDown, copies the position into both pointer pairs and turns the pointer
     * flash on.
     */
    protected final void onPointerDragged(int x, int y) {
        this.showPointerFlash = true;
        pointerDown = true;
        pointerDownX = x;
        pointerDownY = y;
        pointerX = x;
        pointerY = y;
    }

    /**
     * pointerUp stays true until run clears it after the frame's update, or until clearKeys runs.
     */
    protected final void onPointerReleased(int x, int y) {
        pointerDown = false;
        pointerUp = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Both edges of the box count, so x 10 and width 20 match pointerX 10 through 30. The result
     * is false unless the pointer is down or was released this frame.
     */
    public static boolean isPointerInside(int x, int y, int width, int height) {
        if (!pointerDown && !pointerUp) {
            return false;
        } else {
            return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
        }
    }

    /**
     * Only pointerUp and the press slots are cleared; keyHeld and keyReleased keep their values.
     */
    public static void clearKeys() {
        pointerUp = false;

        for (int i = 0; i < 14; ++i) {
            keyPressed[i] = false;
        }

    }

    /**
     * Appends a timer built from the text, the start position and stepY to timers, which run and
     * paint walk every frame.
     */
    public static void addTextTimer(String text, int x, int y, int stepY) {
        timers.addElement(new rs(x, y, text, stepY));
    }

    /**
     * Same as addTextTimer, but passes an end point endX, endY instead of a vertical step.
     */
    public static void addImageTimer(String text, int x, int y, int endX, int endY) {
        timers.addElement(new rs(x, y, endX, endY, text));
    }

    /**
     * Draws the current screen and any visible Dialog input, then resets the clip to the full
     * screen. On MainScreen2 it stops there; otherwise it adds effects, the overlay or popup menu,
     * timers, the pointer flash and tap crosses in that order, so later items draw on top. On RIM
     * devices both paths end by signalling frameLock, so run can start the next frame.
     */
    protected final void paint(Graphics g) {
        if (currentScreen != null) {
            currentScreen.paint(g);
            Dialog dialog = Dialog.getInstance();
            if (dialog.visible) {
                dialog.input.paint(g);
            }

            g.setClip(0, 0, screenWidth, screenHeight);
        }

        if (currentScreen == MainScreen2.instance) {
            if (isRimDevice) {
                synchronized (frameLock) {
                    this.framePainted = true;
                    frameLock.notify();
                }
            }
        } else {
            try {
                for (int i = 0; i < effects.size(); ++i) {
                    ((Screen2) effects.elementAt(i)).paint(g);
                }
            } catch (Exception e) {
            }

            // Removes any translation left by earlier drawing, so the overlay and menu use screen
            // coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            if (activeOverlay != null) {
                activeOverlay.paint(g);
            } else if (menu.active) {
                ScrollableMenu shown = menu;
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                // The menu is shifted down by slideOffset, clipped to its box plus a 2 px margin
                // and framed. It is then clipped to the inner area and moved up by scrollBase, so
                // the items scroll inside the frame.
                g.translate(0, ScrollableMenu.slideOffset);
                g.setClip(shown.menuX - 2, shown.menuY - 2, shown.itemWidth + 5, shown.itemHeight + 5);
                g.translate(shown.menuX - 2, shown.menuY);
                background.drawFrame(g, 0, 0, shown.itemWidth + 4, shown.itemHeight + 2);
                g.setClip(1, 1, shown.itemWidth + 1, shown.itemHeight);
                g.translate(5, 3 - ScrollableMenu.scrollBase);

                for (int i = 0; i < shown.items.size(); ++i) {
                    g.setColor(0);
                    // The selected row is filled across the menu width before its text is drawn
                    // over it.
                    if (i == shown.selectedIndex) {
                        g.setColor(14328855);
                        g.fillRect(-2, i * Widget.lineHeight, shown.itemWidth - 1, Widget.lineHeight);
                    }

                    // Each entry sits one lineHeight below the previous one, with its text 3 px
                    // into the row.
                    FontRenderer.instance.drawString(g, ((Message3) shown.items.elementAt(i)).text, 0, 3 + i * Widget.lineHeight, 0);
                }

                g.translate(-g.getTranslateX(), -g.getTranslateY());
                // A wide clip lets the soft-key bar and its labels draw anywhere on the screen.
                g.setClip(-1000, -1000, 2000, 2000);
                int shift;
                int margin;
                // On screens taller than 200 px the labels sit lineHeight + 5 above the bottom;
                // for example, a 320 px screen with 15 px lines puts them at y 300. On shorter
                // screens margin and shift cancel out, so the labels sit lineHeight above the
                // bottom.
                if (screenHeight > 200) {
                    shift = 0;
                    margin = 5;
                } else {
                    shift = 10;
                    margin = 10;
                }

                background.drawSoftKeyBar(g);
                // On RIM the first label is centred at screenCenterX with alignment 2; elsewhere
                // it is drawn at x 5 with alignment 0. The second label always sits at screenWidth
                // - 5 with alignment 1, 1 px higher.
                if (isRimDevice) {
                    FontRenderer.instance.drawString(g, "Chọn", screenCenterX, screenHeight - FontRenderer.instance.getLineHeight() - margin + shift - 1, 2);
                } else {
                    FontRenderer.instance.drawString(g, "Chọn", 5, screenHeight - FontRenderer.instance.getLineHeight() - margin + shift, 0);
                }

                FontRenderer.instance.drawString(g, "Không", screenWidth - 5, screenHeight - FontRenderer.instance.getLineHeight() - margin + shift - 1, 1);
            }

            for (int i = 0; i < timers.size(); ++i) {
                ((rs) timers.elementAt(i)).paint(g);
            }

            g.setColor(15269122);
            // The flash is a cross centred on the pointer with arms pointerFlashSize long; for
            // example, size 2 draws a 5 px vertical and a 5 px horizontal line. It grows on even
            // frames and ends once the size passes 3.
            if (this.showPointerFlash) {
                g.fillRect(pointerX - this.pointerFlashSize + (this.pointerFlashSize << 1) / 2, pointerY - this.pointerFlashSize, 1, (this.pointerFlashSize << 1) + 1);
                g.fillRect(pointerX - this.pointerFlashSize, pointerY - this.pointerFlashSize + (this.pointerFlashSize << 1) / 2, (this.pointerFlashSize << 1) + 1, 1);
                if (frameCounter % 2 == 0) {
                    ++this.pointerFlashSize;
                }

                if (this.pointerFlashSize > 3) {
                    this.showPointerFlash = false;
                    this.pointerFlashSize = 0;
                }
            }

            if (GameCanvas2.instance.hasPointerEvents() && touchPoints.size() > 0) {
                // Each tap point's anchor grows by one per paint and sets the size of its cross.
                // Once anchor passes 2 the point is removed, and i steps back so the element that
                // moved into its place is not skipped.
                for (int i = 0; i < touchPoints.size(); ++i) {
                    MovingPoint point = (MovingPoint) touchPoints.elementAt(i);
                    ++point.anchor;
                    g.fillRect(point.currentX + point.anchor / 2, point.currentY, 1, point.anchor);
                    g.fillRect(point.currentX, point.currentY + point.anchor / 2, point.anchor, 1);
                    if (point.anchor > 2) {
                        touchPoints.removeElement(point);
                        --i;
                    }
                }
            }

            if (isRimDevice) {
                synchronized (frameLock) {
                    this.framePainted = true;
                    frameLock.notify();
                }
            }
        }

    }

    /** Closes the popup menu, whose entries may no longer hold (a player came or went, the turn passed, a deal began). */
    public final void closePopup() {
        menu.active = false;
    }

    /**
     * With the overlay gone, key input goes to the menu or the current screen again from the next
     * key and frame.
     */
    public static void closeDialog() {
        activeOverlay = null;
        dialogBox.highlighted = false;
    }

    /**
     * Fills dialogBox with the message and a single OK entry bound to ClearWindowAction, with the
     * other two slots null, and makes it the overlay.
     */
    public static void showMessage(String message) {
        dialogBox.setMessage(message, null, new Message3("OK", new ClearWindowAction()), null);
        activeOverlay = dialogBox;
        dialogBox.highlighted = false;
    }

    /**
     * Same layout as showMessage, with a Cancel entry bound to ClearDialogAction2.
     */
    public static void showCancelMessage(String message) {
        dialogBox.setMessage(message, null, new Message3("Cancel", new ClearDialogAction2()), null);
        activeOverlay = dialogBox;
        dialogBox.highlighted = false;
    }

    /**
     * showMessage resets highlighted, so the requested value has to be set after it.
     */
    public static void showMessageLocked(String message, boolean highlighted) {
        showMessage(message);
        dialogBox.highlighted = highlighted;
    }

    /**
     * Shows the fixed waiting text with the Cancel entry; highlighted ends false.
     */
    public static void showWaiting() {
        showCancelMessage("Xin chờ");
        dialogBox.highlighted = false;
    }

    /**
     * On RIM the dialog gets two entries, onYes and a RedrawAction on the Không entry. Elsewhere a
     * labelled entry and an empty-labelled entry both run onYes, and the Không entry runs
     * ReloadAction5.
     */
    public static void showConfirm(String message, Action2 onYes) {
        if (isRimDevice) {
            dialogBox.setMessage(message, null, new Message3("Có", onYes), new Message3("Không", new RedrawAction()));
        } else {
            dialogBox.setMessage(message, new Message3("Có", onYes), new Message3("", onYes), new Message3("Không", new ReloadAction5()));
        }

        activeOverlay = dialogBox;
        dialogBox.highlighted = false;
    }

    /**
     * Like showMessage, but the OK entry runs the caller's onOk.
     */
    public static void showInfo(String message, Action2 onOk) {
        dialogBox.setMessage(message, null, new Message3("OK", onOk), null);
        activeOverlay = dialogBox;
        dialogBox.highlighted = false;
    }

    /**
     * Same layout as showConfirm, with the caller's onNo on the Không entry on both platforms.
     */
    public static void showChoice(String message, Action2 onYes, Action2 onNo) {
        if (isRimDevice) {
            dialogBox.setMessage(message, null, new Message3("Có", onYes), new Message3("Không", onNo));
        } else {
            dialogBox.setMessage(message, new Message3("Có", onYes), new Message3("", onYes), new Message3("Không", onNo));
        }

        activeOverlay = dialogBox;
        dialogBox.highlighted = false;
    }

    // Formats a number with '.' as the thousands separator
    public static String formatNumber(int value) {
        // A negative value formats its magnitude and gets a leading minus; for example, -1500
        // gives -1.500.
        if (value < 0) {
            return "-" + formatNumber(-value);
        }
        String result = "";
        // groups is only an upper bound on the passes, and the loop stops once fewer than four
        // digits remain. For example, 1234567 builds .567, then .234.567, then 1.234.567 in three
        // passes; 0 gives 0.
        int groups = value / 1000 + 1;

        for (int i = 0; i < groups; ++i) {
            if (value < 1000) {
                result = value + result;
                break;
            }

            // Every group after the leading one is zero-padded to three digits; for example, 1005
            // yields .005 before the leading 1.
            int group = value % 1000;
            if (group == 0) {
                result = ".000" + result;
            } else if (group < 10) {
                result = ".00" + group + result;
            } else if (group < 100) {
                result = ".0" + group + result;
            } else {
                result = "." + group + result;
            }

            value /= 1000;
        }

        return result;
    }

    /**
     * Returns the span of items to draw, starting as 0 and count. When scrolled, the first index
     * becomes offset / itemHeight; if all items would not fit, the end becomes first + viewHeight
     * / itemHeight + 2, capped at count. Example: offset 45, item height 15, 20 items and view 100
     * give first 3 and end 3 + 6 + 2 = 11. When everything fits, the end stays count.
     */
    public static MovingPoint computeScrollBar(int offset, int itemHeight, int count, int viewHeight) {
        MovingPoint range = new MovingPoint(0, count);
        if (offset > 0) {
            range.currentX = offset / itemHeight;
        }

        if (range.currentY * itemHeight > viewHeight) {
            range.currentY = range.currentX + viewHeight / itemHeight + 2;
            if (range.currentY > count) {
                range.currentY = count;
            }
        }

        return range;
    }

    /**
     * Integer division truncates toward zero: left 20, cell width 25 and pointerX 95 give column
     * 3, and a pointer less than one cell left of left also gives 0.
     */
    public static int pointerColumn(int left, int cellWidth) {
        return (pointerX - left) / cellWidth;
    }

    /**
     * Same rule for rows, using pointerY.
     */
    public static int pointerRow(int top, int cellHeight) {
        return (pointerY - top) / cellHeight;
    }

    /**
     * The RIM Menu command sets press slot 12, the same slot as key codes -21 and -6, unless
     * CalraRel.previewCommandAction returns true.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (!CalraRel.previewCommandAction(this, command, displayable) && command == menuCommand) {
            keyPressed[12] = true;
        }

    }

    /**
     * Repeats the static initialiser, so the statics cleared by staticSuperCleaningRoutine can be
     * rebuilt.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("va");
        keyPressed = new boolean[14];
        keyReleased = new boolean[14];
        keyHeld = new boolean[14];
        useWifi = false;
        dialogBox = new MessageDialog3();
        menu = new ScrollableMenu();
        effects = new Vector();
        frameLock = new Object();
        timers = new Vector();
        try {
            CalraRel.createImage("/signal.png", "va");
            return;
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Resets every static field to null, false or 0. Setting running false makes the loop exit at
     * its next check; instance fields such as framePainted are left as they are.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        running = false;
        keyPressed = null;
        keyReleased = null;
        keyHeld = null;
        pointerDown = false;
        pointerUp = false;
        pointerX = 0;
        pointerY = 0;
        pointerDownX = 0;
        pointerDownY = 0;
        frameCounter = 0;
        screenWidth = 0;
        screenHeight = 0;
        screenCenterX = 0;
        screenCenterY = 0;
        useGameActions = false;
        useWifi = false;
        currentScreen = null;
        dialogBox = null;
        menu = null;
        loginScreen = null;
        friendList = null;
        messageDialog = null;
        activeOverlay = null;
        resultListScreen = null;
        effects = null;
        auxScreen = null;
        settings = null;
        persistentScreen = null;
        vibrateTimer = 0;
        loginCount = 0;
        touchPoints = null;
        mainMenu = null;
        background = null;
        isRimDevice = false;
        menuCommand = null;
        frameLock = null;
        timers = null;
    }
}
