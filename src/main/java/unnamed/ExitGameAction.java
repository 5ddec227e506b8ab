/*
 * An Action that asks the player to confirm quitting the game. The confirm step goes to an hm
 * instance built with this action.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitGameAction implements Action {

    static {
        CalraRel.classLoaded("hh");
    }

    ExitGameAction(MainMenuScreen mainMenu) {
    }

    // Hỏi người chơi có muốn thoát game không
    public final void execute() {
        Game.showConfirm("Bạn có muốn thoát game không ?", new hm(this));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hh");
    }

    public static void staticSuperCleaningRoutine() {}
}
