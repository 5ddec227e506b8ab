/*
 * An Action that sends request code 3 with no payload through the Bank singleton; the main menu
 * argument is ignored.
 */
package unnamed;

import calrarel.CalraRel;

final class CancelAction implements Action {

    static {
        CalraRel.classLoaded("hc");
    }

    CancelAction(MainMenuScreen mainMenu) {
    }

    public final void execute() {
        Bank.getInstance().sendRequest((byte) 3, null);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hc");
    }

    public static void staticSuperCleaningRoutine() {}
}
