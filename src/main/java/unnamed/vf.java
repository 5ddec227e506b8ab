/*
 * Action2 bound at construction to one GameScreen, whose execute calls that screen's refresh each
 * time it runs.
 */
package unnamed;

import calrarel.CalraRel;

final class vf implements Action2 {

    private GameScreen screen;

    static {
        CalraRel.classLoaded("vf");
    }

    vf(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
