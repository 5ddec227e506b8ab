/*
 * Decline action of the registration terms dialog: it only closes the dialog, and the screen
 * passed to its constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class RegisterDeclineAction implements Action {
    static {
        CalraRel.classLoaded("ai");
    }

    RegisterDeclineAction(LoginScreen screen) { }

    public void execute() {
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ai");
    }

    public static void staticSuperCleaningRoutine() {}
}
