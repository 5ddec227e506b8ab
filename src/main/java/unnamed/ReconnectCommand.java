/*
 * Leaves the scrollable page: without a live connection it goes to the login screen, otherwise
 * back to the owner's previousScreen.
 */
package unnamed;

import calrarel.CalraRel;

final class ReconnectCommand implements Action2 {
    private ScrollableListScreen owner;

    static {
        CalraRel.classLoaded("or");
    }

    ReconnectCommand(ScrollableListScreen parent) {
        this.owner = parent;
    }

    public final void execute() {
        if (!NetworkClient.getInstance().connected) {
            va.loginScreen.show();
        } else {
            owner.previousScreen.show();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("or");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
