package unnamed;

import calrarel.CalraRel;

final class ScreenTickAction implements Action2 {
    private DialogManager target;

    static {
        CalraRel.classLoaded("le");
    }

    ScreenTickAction(DialogManager target) {
        this.target = target;
    }

    public final void execute() {
        DialogManager.nextGroup(target);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("le");
    }

    public static void staticSuperCleaningRoutine() {}
}
