package unnamed;

import calrarel.CalraRel;

final class ActionNotifier implements Action {

    private Painter target;

    static {
        CalraRel.classLoaded("z");
    }

    ActionNotifier(Painter target) {
        this.target = target;
    }

    public final void execute() {
        this.target.choose();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("z");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
