/*
 * Action that closes the emoticon picker without a choice, by showing again the screen stored in
 * the picker's screenBehind field.
 */
package unnamed;

import calrarel.CalraRel;

final class ConfirmAction implements Action {
    private EmoticonPicker picker;

    static {
        CalraRel.classLoaded("aw");
    }

    ConfirmAction(EmoticonPicker picker) {
        this.picker = picker;
    }

    public void execute() {
        picker.screenBehind.onShow();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("aw");
    }

    public static void staticSuperCleaningRoutine() {}
}
