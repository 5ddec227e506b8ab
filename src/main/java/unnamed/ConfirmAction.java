package unnamed;

import calrarel.CalraRel;

final class ConfirmAction implements Action {
    private NavigationController owner;

    static {
        CalraRel.classLoaded("aw");
    }

    ConfirmAction(NavigationController navigationController) {
        this.owner = navigationController;
    }

    public void execute() {
        owner.popup.close();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("aw");
    }

    public static void staticSuperCleaningRoutine() {}
}
