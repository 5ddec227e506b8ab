package unnamed;

import calrarel.CalraRel;

final class TargetPauseAction implements Action {
    private BaseScreen target;

    static {
        CalraRel.classLoaded("dg");
    }

    TargetPauseAction(BaseScreen target) {
        this.target = target;
    }

    public final void execute() {
        target.pause();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
