/*
 * Action that closes the current dialog; the dispatcher passed to the constructor is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshTask2 implements Action2 {

    static {
        CalraRel.classLoaded("na");
    }

    RefreshTask2(CommandDispatcher dispatcher) {}

    public final void execute() {
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("na");
    }

    public static void staticSuperCleaningRoutine() {}
}
