/*
 * Action that picks an emoticon: it inserts the string at EmoticonPicker.getSelected() in
 * TextConstants.emoticons into GameNetwork.table, then shows the picker's screenBehind again.
 */
package unnamed;

import calrarel.CalraRel;

final class SelectAction implements Action {
    private EmoticonPicker picker;

    static {
        CalraRel.classLoaded("ay");
    }

    SelectAction(EmoticonPicker picker) {
        this.picker = picker;
    }

    public void execute() {
        // The selected index must lie within the emoticons array, or the lookup throws before the
        // screen is restored.
        GameNetwork.table.insertText(TextConstants.emoticons[EmoticonPicker.getSelected()]);
        picker.screenBehind.onShow();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ay");
    }

    public static void staticSuperCleaningRoutine() {}
}
