package unnamed;

import calrarel.CalraRel;

final class FillCounterAction implements Action {
    private Painter counter;

    static {
        CalraRel.classLoaded("af");
    }

    FillCounterAction(Painter counter) {
        this.counter = counter;
    }

    public final void execute() {
        for (int i = 0; i < 3 - Painter.count; ++i) {
            Painter.changeCount(this.counter, 1);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("af");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
