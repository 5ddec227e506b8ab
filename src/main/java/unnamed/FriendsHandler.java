/*
 * Opens the friend list and then asks Bank.getInstance() to request the player's own items; the
 * room list screen argument is unused.
 */
package unnamed;

import calrarel.CalraRel;

final class FriendsHandler implements Action {
    static {
        CalraRel.classLoaded("ds");
    }

    FriendsHandler(RoomListScreen screen) {
    }

    public final void execute() {
        Game.openFriendList();
        Bank.getInstance().requestOwnItems();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ds");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
