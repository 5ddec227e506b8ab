/*
 * Keeps the screen it was built with and, on execute, calls that screen's showSettings; a null
 * screen throws NullPointerException at execute time.
 */
package unnamed;

import calrarel.CalraRel;

final class OpenSettingsAction implements Action {
    private BaseScreen table;

    static {
        CalraRel.classLoaded("cu");
    }

    OpenSettingsAction(BaseScreen table) { this.table = table; }

    @Override
    public final void execute() {
        table.showSettings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
