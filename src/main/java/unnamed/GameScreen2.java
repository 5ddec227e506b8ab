package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * The board of a board game (Caro, Co tuong: GomokuScreen, MatchScreen): while a game is on, its left soft key
 * "Dừng" opens its menu: go on (RefreshAction4), leave the table (asked first: confirmLeave, then ScreenExitAction)
 * or go to the main menu (CancelAction2).
 */
public class GameScreen2 extends GameScreen {

    static {
        CalraRel.classLoaded("py");
    }

    public GameScreen2() {
        // The left soft key "Dừng" opens pause() for every board screen built on this class.
        optionsCommand = new Message3("Dừng", new PauseAction(this));
    }

    /** The game's menu. */
    public void pause() {
        Vector items = new Vector();
        items.addElement(new Message3("Tiếp tục", new RefreshAction4(this)));
        // Leaving goes through NotifyXAction rather than straight to close().
        items.addElement(new Message3("Rời bàn", new NotifyXAction(this)));
        items.addElement(new Message3("Về menu chính", new CancelAction2(this)));
        va.menu.init(items, 0);
    }

    /** Asks before leaving the table. */
    public void confirmLeave() {
        va.showConfirm("Bạn muốn rời bàn?", new ScreenExitAction(this));
    }

    /** Leaves the table. */
    public void close() {
        new ry(this).execute();
    }

    /**
     * This repeats the static initialiser's call, so the two must change together.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("py");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
