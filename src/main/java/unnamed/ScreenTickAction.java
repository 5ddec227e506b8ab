/*
 * Triggers DialogManager's static nextGroup on the stored DialogManager instance.
 */
package unnamed;

import calrarel.CalraRel;

final class ScreenTickAction implements Action2 {
    private DialogManager shop;

    static {
        CalraRel.classLoaded("le");
    }

    ScreenTickAction(DialogManager shop) {
        this.shop = shop;
    }

    public final void execute() {
        DialogManager.nextGroup(shop);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("le");
    }

    public static void staticSuperCleaningRoutine() {}
}
