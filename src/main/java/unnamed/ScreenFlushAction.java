/*
 * Forwards the trigger to the DialogManager's choose method, with no other state of its own.
 */
package unnamed;

import calrarel.CalraRel;

final class ScreenFlushAction implements Action2 {
    private DialogManager shop;

    static {
        CalraRel.classLoaded("ld");
    }

    ScreenFlushAction(DialogManager shop) {
        this.shop = shop;
    }

    public final void execute() {
        shop.choose();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ld");
    }

    public static void staticSuperCleaningRoutine() {}
}
