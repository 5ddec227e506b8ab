package unnamed;

import calrarel.CalraRel;

final class CancelAction implements Action2 {
    static {
        CalraRel.classLoaded("lb");
    }

    CancelAction(LoginScreen2 form) {}

    public final void execute() {
        GameCanvas3.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lb");
    }

    public static void staticSuperCleaningRoutine() {}
}
