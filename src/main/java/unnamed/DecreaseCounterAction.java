/*
 * Action that calls Painter.changeCount on its stored Painter with -1 once per pass while the pass
 * number stays below Painter.count.
 */
package unnamed;

import calrarel.CalraRel;

final class DecreaseCounterAction implements Action {
    private Painter shop;

    static {
        CalraRel.classLoaded("ac");
    }

    DecreaseCounterAction(Painter shop) {
        this.shop = shop;
    }

    public final void execute() {
        // The bound is read again on each pass, so the number of calls depends on how changeCount
        // alters Painter.count.
        for (int i = 0; i < Painter.count; ++i) {
            Painter.changeCount(this.shop, -1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ac");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
