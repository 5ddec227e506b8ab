/*
 * Wraps a Button as an Action2 whose execute presses that button, plus two static hooks that
 * repeat or clear class-level setup.
 */
package unnamed;

import calrarel.CalraRel;

final class ClickAction implements Action2 {
    private Button button;

    static {
        CalraRel.classLoaded("wd");
    }

    ClickAction(Button button) {
        this.button = button;
    }

    public final void execute() {
        this.button.press();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
