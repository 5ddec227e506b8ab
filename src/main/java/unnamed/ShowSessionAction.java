/*
 * Action that passes its stored Painter to the static Painter.nextGroup; each instance only ties
 * that one Painter to the call.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowSessionAction implements Action {
    private Painter shop;

    static {
        CalraRel.classLoaded("al");
    }
    
    ShowSessionAction(Painter shop) {
        this.shop = shop;
    }

    public void execute() {
        Painter.nextGroup(shop);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("al");
    }

    public static void staticSuperCleaningRoutine() {}
}
