/*
 * Keeps the screen it was built with and, on execute, calls that screen's showShop; a null screen
 * throws NullPointerException at execute time.
 */
package unnamed;

import calrarel.CalraRel;

final class OpenShopAction implements Action {
    private BaseScreen table;

    static {
        CalraRel.classLoaded("cr");
    }

    OpenShopAction(BaseScreen table) { this.table = table; }

    @Override
    public final void execute() {
        table.showShop();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
