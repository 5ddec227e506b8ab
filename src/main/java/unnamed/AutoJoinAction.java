/*
 * Menu action that closes the current menu and then asks the Bank singleton to join a table
 * automatically; the TableMenu given to its constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class AutoJoinAction implements Action {

    static {
        CalraRel.classLoaded("it");
    }

    AutoJoinAction(TableMenu table) {

    }

    public final void execute() {
        Game.closeMenu();
        Bank.getInstance().autoJoin();
    }

    /**
     * Makes the same class-loaded call as the static initializer.
     */
    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("it");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
