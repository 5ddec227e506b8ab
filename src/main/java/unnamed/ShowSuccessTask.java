/*
 * Action that shows a success message; the SendMessageTask passed to the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowSuccessTask implements Action2 {

    static {
        CalraRel.classLoaded("my");
    }

    ShowSuccessTask(SendMessageTask task) {}

    public final void execute() {
        va.showMessage("Thành công");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("my");
    }

    public static void staticSuperCleaningRoutine() {}
}
