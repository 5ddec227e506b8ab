/*
 * Keeps the screen it was built with and, on execute, calls that screen's showFriends; a null
 * screen throws NullPointerException at execute time.
 */
package unnamed;

import calrarel.CalraRel;

final class OpenFriendsAction implements Action {
    private BaseScreen table;

    static {
        CalraRel.classLoaded("ct");
    }

    OpenFriendsAction(BaseScreen table) { this.table = table; }

    @Override
    public final void execute() {
        table.showFriends();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ct");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
