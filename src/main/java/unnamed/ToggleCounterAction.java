/*
 * Action that steps Painter's shared count by one through changeCount: up when the count is 0,
 * down otherwise.
 */
package unnamed;

import calrarel.CalraRel;

final class ToggleCounterAction implements Action {
    private Painter shop;

    static {
        CalraRel.classLoaded("ae");
    }

    ToggleCounterAction(Painter shop) {
        this.shop = shop;
    }

    public final void execute() {
        if (Painter.count == 0) {
            Painter.changeCount(this.shop, 1);
        } else {
            Painter.changeCount(this.shop, -1);
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ae");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
