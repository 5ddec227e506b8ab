/*
 * A MIDlet that builds the shared GameState2 and its canvas in the constructor and shows that
 * canvas on every start. On the first start only, it runs a background thread that loads, animates
 * the splash dots, switches the canvas to mode 1, and then repaints every half second while a
 * track plays. destroyApp and exit clear the running flag, which ends that loop.
 */
package unnamed;

import calrarel.CalraRel;
import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;

/** KDPlayer's MIDlet: the splash while the texts and icons load, then the player's panels. */
public class KDPlayer extends FakeMIDlet implements Runnable {
    public static KDPlayer instance;
    public static GameState2 state;
    private boolean started;
    /**
     * It is volatile so that the loop in run sees the false value written from the lifecycle calls
     * destroyApp or exit, which run on another thread.
     */
    private volatile boolean running;

    static {
        CalraRel.classLoaded("KDPlayer");
    }

    public KDPlayer() {
        instance = this;
        state = new GameState2(this);
        state.canvas = new MainCanvas(state);
        GameState2.screenWidth = state.canvas.getWidth();
        GameState2.screenHeight = state.canvas.getHeight();
    }

    protected void startApp() {
        FakeDisplay.getDisplay(this).setCurrent(state.canvas);
        // startApp can be called again after a pause, and this flag keeps a second loader thread
        // from starting.
        if (!this.started) {
            this.started = true;
            new Thread(this).start();
        }
    }

    /** Loads behind the splash, then shows the player; the time shown goes on while a track plays. */
    public void run() {
        state.load(0);
        state.canvas.setMessage(StringTable.texts[15]);
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            // There are four ticks of 300 ms, so the splash stays about 1.2 seconds after loading.
            state.canvas.tickDots();
        }
        state.canvas.setMode((byte) 1);
        state.canvas.repaint();
        for (this.running = true; this.running;) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            // The flag is tested again after the sleep so that a stop during the wait causes no
            // last repaint; otherwise the screen repaints only while PLAYING.
            if (this.running && state.playState == GameState2.PLAYING) {
                state.canvas.repaint();
            }
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        this.running = false;
        state.stop();
    }

    public final void exit() {
        this.running = false;
        this.notifyDestroyed();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("KDPlayer");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        state = null;
    }
}
