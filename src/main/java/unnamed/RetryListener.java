/*
 * Action that holds the DialogManager given at construction and, on every execute, asks it to
 * request its lists again.
 */
package unnamed;

import calrarel.CalraRel;

final class RetryListener implements Action2 {

    private DialogManager shop;

    static {
        CalraRel.classLoaded("wk");
    }

    RetryListener(DialogManager shop) {
        this.shop = shop;
    }

    public final void execute() {
        shop.requestLists();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
