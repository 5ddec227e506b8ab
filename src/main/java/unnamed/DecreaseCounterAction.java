package unnamed;

import calrarel.CalraRel;

final class DecreaseCounterAction implements Action {
    private Painter counter;

    static {
        CalraRel.classLoaded("ac");
    }

    DecreaseCounterAction(Painter counter) {
        this.counter = counter;
    }

    public final void execute() {
        for (int i = 0; i < Painter.count; ++i) {
            Painter.changeCount(this.counter, -1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ac");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
