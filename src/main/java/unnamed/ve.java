/*
 * Action2 bound at construction to one GameScreen, whose execute opens that screen's help through
 * showHelp.
 */
package unnamed;

import calrarel.CalraRel;

final class ve implements Action2 {

    private GameScreen screen;

    static {
        CalraRel.classLoaded("ve");
    }

    ve(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.showHelp();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ve");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
