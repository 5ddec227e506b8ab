/*
 * Closes the current dialog via va.closeDialog; used as the decline option of the registration
 * terms dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class lb implements Action2 {
    static {
        CalraRel.classLoaded("lb");
    }

    lb(LoginScreen2 form) {}

    public final void execute() {
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lb");
    }

    public static void staticSuperCleaningRoutine() {}
}
