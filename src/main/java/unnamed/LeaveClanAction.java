/*
 * An Action that asks the player to confirm leaving the clan, with a warning about a possible
 * penalty; the confirm step is a RetryAction, which sends the leave request.
 */
package unnamed;

import calrarel.CalraRel;

final class LeaveClanAction implements Action {

    static {
        CalraRel.classLoaded("hb");
    }

    LeaveClanAction(ClanScreen screen) {
    }

    // Hỏi lại người dùng trước khi rời bang
    public final void execute() {
        Game.showConfirm("Rời bang hội bạn có thể bị phạt, bạn có muốn rời không?",
             new RetryAction(this));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hb");
    }

    public static void staticSuperCleaningRoutine() {}
}
