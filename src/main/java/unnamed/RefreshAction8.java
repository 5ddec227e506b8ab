package unnamed;

import calrarel.CalraRel;

final class RefreshAction8 implements ActionListener {
    static {
        CalraRel.classLoaded("wg");
    }

    RefreshAction8(Chat chat) {
    }

    public final void execute() {
        GameEngine.getInstance().sendBoolTrue93();
        GameState.showWaiting();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
