package unnamed;

import calrarel.CalraRel;

final class RefreshTask2 implements Action2 {

    static {
        CalraRel.classLoaded("na");
    }

    RefreshTask2(CommandDispatcher dispatcher) {}

    public final void execute() {
        GameCanvas3.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("na");
    }

    public static void staticSuperCleaningRoutine() {}
}
