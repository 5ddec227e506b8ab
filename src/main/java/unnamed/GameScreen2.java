package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * A table that can be paused: its menu goes on with the game (notifyX), leaves the table (ScreenExitAction, close)
 * or goes back to the main menu (CancelAction2).
 */
public class GameScreen2 extends GameScreen {
    /** the game is paused: the table's commands wait */
    public boolean paused;

    static {
        CalraRel.classLoaded("py");
    }

    public GameScreen2() {
        leftCommand = new Message3("Dừng", new PauseAction(this));
    }

    /** Pauses the game and opens the table's menu. */
    public void pause() {
        paused = true;
        Vector items = new Vector();
        items.addElement(new Message3("Tiếp tục", new NotifyXAction(this)));
        items.addElement(new Message3("Rời bàn", new ScreenExitAction(this)));
        items.addElement(new Message3("Về menu chính", new CancelAction2(this)));
        va.menu.init(items, 0);
    }

    /** Goes on with the game. */
    public void notifyX() {
        paused = false;
        va.closeDialog();
        show();
        activate();
    }

    /** Leaves the table. */
    public void close() {
        paused = false;
        ServerSender.getInstance().sendTwoBytes(roomId, boardId);
        leave();
        uz.getInstance().show();
    }

    public void update() {
        if (!paused) {
            super.update();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("py");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
