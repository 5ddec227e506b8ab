/*
 * Action that resets the view of the DialogManager given at construction and then shows mainMenu,
 * in that order, on every execute.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitListener implements Action2 {

    private DialogManager shop;

    static {
        CalraRel.classLoaded("wi");
    }

    ExitListener(DialogManager shop) {
        this.shop = shop;
    }

    public final void execute() {
        DialogManager.resetView(this.shop);
        va.mainMenu.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wi");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
