package unnamed;

import calrarel.CalraRel;

final class RetryListener implements Action2 {

    private DialogManager gameView;

    static {
        CalraRel.classLoaded("wk");
    }

    RetryListener(DialogManager gameView) {
        this.gameView = gameView;
    }

    public final void execute() {
        gameView.requestLists();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
