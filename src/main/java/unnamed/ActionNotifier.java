/*
 * Adapts a Painter to the Action interface, so that running the action calls the painter's choose
 * method; loading the class and staticClinitSuperClone both report "z" to CalraRel.
 */
package unnamed;

import calrarel.CalraRel;

final class ActionNotifier implements Action {

    private Painter shop;

    static {
        CalraRel.classLoaded("z");
    }

    ActionNotifier(Painter shop) {
        this.shop = shop;
    }

    public final void execute() {
        this.shop.choose();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("z");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
