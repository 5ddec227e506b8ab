package unnamed;

import calrarel.CalraRel;

final class SelectAction implements Action {
    private EmoticonPicker controller;

    static {
        CalraRel.classLoaded("ay");
    }

    SelectAction(EmoticonPicker controller) {
        this.controller = controller;
    }

    public void execute() {
        GameNetwork.table.insertText(TextConstants.emoticons[EmoticonPicker.getSelected()]);
        controller.screenBehind.onShow();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ay");
    }

    public static void staticSuperCleaningRoutine() {}
}
