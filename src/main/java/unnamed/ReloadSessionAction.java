/*
 * Action that calls choose on the Painter given to its constructor; it holds no other state and
 * does nothing else.
 */
package unnamed;

import calrarel.CalraRel;

final class ReloadSessionAction implements Action {
    private Painter shop;

    static {
        CalraRel.classLoaded("ak");
    }
    
    ReloadSessionAction(Painter shop) {
        this.shop = shop;
    }

    public void execute() {
        shop.choose();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ak");
    }

    public static void staticSuperCleaningRoutine() {}
}
