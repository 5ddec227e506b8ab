package unnamed;

import calrarel.CalraRel;

final class TargetExitAction implements Action {
    private BaseScreen target;

    static {
        CalraRel.classLoaded("df");
    }

    TargetExitAction(BaseScreen target) {
        this.target = target;
    }

    public final void execute() {
        target.exit();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("df");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
