/*
 * Action that shows a message saying the message could not be sent; the SendMessageTask passed to
 * the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowSendFailedTask implements Action2 {

    static {
        CalraRel.classLoaded("nb");
    }

    ShowSendFailedTask(SendMessageTask task) {}

    public final void execute() {
        va.showMessage("Không thể gửi tin");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nb");
    }

    public static void staticSuperCleaningRoutine() {}
}
