package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Splash screen: paint clears the whole screen to white and draws the renderer's splash, while
 * update counts ticks and opens the login screen once.
 */
public final class MainScreen extends BaseScreen2 {

    public static MainScreen instance;
    private int tickCount;

    static {
        CalraRel.classLoaded("io");
    }

    public MainScreen() {
        instance = this;
    }

    public final void update() {
        // This fires on the 61st update, since the count starts at 0 and grows after the check;
        // later ticks are past 60 and never match again.
        if (tickCount == 60) {
            Game.loginScreen.onShow();
            Game.clearKeys();
        }
        tickCount++;
    }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        Game.renderer.drawSplash(g);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("io");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
