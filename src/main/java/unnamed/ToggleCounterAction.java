package unnamed;

import calrarel.CalraRel;

final class ToggleCounterAction implements Action {
    private Painter counter;

    static {
        CalraRel.classLoaded("ae");
    }

    ToggleCounterAction(Painter counter) {
        this.counter = counter;
    }

    public final void execute() {
        if (Painter.count == 0) {
            Painter.setCounter(this.counter, 1);
        } else {
            Painter.setCounter(this.counter, -1);
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ae");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
