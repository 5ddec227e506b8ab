/*
 * The confirm step for LeaveClanAction. It sends the leave-clan request through the Bank singleton
 * and closes the confirmation dialog; the action passed in is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class RetryAction implements Action {

    static {
        CalraRel.classLoaded("he");
    }

    RetryAction(LeaveClanAction action) {
    }

    public final void execute() {
        // Gửi yêu cầu rời bang
        Bank.getInstance().leaveClan();
        // Đóng dialog
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("he");
    }

    public static void staticSuperCleaningRoutine() {}
}
