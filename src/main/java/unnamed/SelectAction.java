package unnamed;

import calrarel.CalraRel;

final class SelectAction implements Action {
    private NavigationController controller;

    static {
        CalraRel.classLoaded("ay");
    }

    SelectAction(NavigationController controller) {
        this.controller = controller;
    }

    public void execute() {
        GameNetwork.table.insertText(TextConstants.emoticons[NavigationController.selectedIndex()]);
        controller.popup.close();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ay");
    }

    public static void staticSuperCleaningRoutine() {}
}
