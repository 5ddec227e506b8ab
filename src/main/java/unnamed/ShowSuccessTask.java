package unnamed;

import calrarel.CalraRel;

final class ShowSuccessTask implements Action2 {

    static {
        CalraRel.classLoaded("my");
    }

    ShowSuccessTask(SendMessageTask task) {}

    public final void execute() {
        GameCanvas3.showMessage("Thành công");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("my");
    }

    public static void staticSuperCleaningRoutine() {}
}
