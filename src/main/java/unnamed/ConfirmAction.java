package unnamed;

import calrarel.CalraRel;

final class ConfirmAction implements Action {
    private EmoticonPicker owner;

    static {
        CalraRel.classLoaded("aw");
    }

    ConfirmAction(EmoticonPicker picker) {
        this.owner = picker;
    }

    public void execute() {
        owner.screenBehind.onShow();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("aw");
    }

    public static void staticSuperCleaningRoutine() {}
}
