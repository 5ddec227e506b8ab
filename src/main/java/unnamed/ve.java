package unnamed;

import calrarel.CalraRel;

final class ve implements ActionListener {

    private GameScreen screen;

    static {
        CalraRel.classLoaded("ve");
    }

    ve(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.showHelp();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ve");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
