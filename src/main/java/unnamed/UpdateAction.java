/*
 * An Action that calls requestUpdate on the Bank singleton; the clan screen argument is ignored.
 */
package unnamed;

import calrarel.CalraRel;

final class UpdateAction implements Action {

    static {
        CalraRel.classLoaded("gz");
    }

    UpdateAction(ClanScreen screen) {
    }

    public final void execute() {
        Bank.getInstance().requestUpdate();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gz");
    }

    public static void staticSuperCleaningRoutine() {}
}
