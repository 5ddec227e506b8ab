/*
 * Action that calls Painter.changeCount on its stored Painter with +1 while the pass number stays
 * below 3 minus Painter.count.
 */
package unnamed;

import calrarel.CalraRel;

final class FillCounterAction implements Action {
    private Painter shop;

    static {
        CalraRel.classLoaded("af");
    }

    FillCounterAction(Painter shop) {
        this.shop = shop;
    }

    public final void execute() {
        // The bound is recomputed on each pass, so the calls stop earlier if changeCount raises
        // Painter.count.
        for (int i = 0; i < 3 - Painter.count; ++i) {
            Painter.changeCount(this.shop, 1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("af");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
