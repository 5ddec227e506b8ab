package unnamed;

import calrarel.CalraRel;

final class ScreenFlushAction implements Action2 {
    private DialogManager target;

    static {
        CalraRel.classLoaded("ld");
    }

    ScreenFlushAction(DialogManager target) {
        this.target = target;
    }

    public final void execute() {
        target.choose();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ld");
    }

    public static void staticSuperCleaningRoutine() {}
}
