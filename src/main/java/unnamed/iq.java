package unnamed;

import calrarel.CalraRel;

/**
 * Refresh action created by TableMenu: shows a loading status, then asks Bank for the room list of
 * the menu session's room.
 */
final class iq implements Action {

    private TableMenu menu;

    static {
        CalraRel.classLoaded("iq");
    }

    iq(TableMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        Game.showStatus("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
        Bank.getInstance().requestRoomList(menu.session.roomId);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
