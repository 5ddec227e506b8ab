/*
 * Action2 that keeps the GameScreen it was built with and calls that screen's goBack each time it
 * is executed.
 */
package unnamed;

import calrarel.CalraRel;

final class vb implements Action2 {

    private GameScreen screen;

    static {
        CalraRel.classLoaded("vb");
    }

    vb(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.goBack();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
