package unnamed;

import calrarel.CalraRel;

final class ExitListener implements Action2 {

    private DialogManager gameView;

    static {
        CalraRel.classLoaded("wi");
    }

    ExitListener(DialogManager gameView) {
        this.gameView = gameView;
    }

    public final void execute() {
        DialogManager.closeDialog(this.gameView);
        va.menuHost.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wi");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
