/*
 * Action that requests the terms. It starts a connection if the socket is not connected, then
 * sends Bank a requestInfo with arguments 4 and 0 and shows progress.
 */
package unnamed;

import calrarel.CalraRel;

final class ViewTermsAction implements Action {
    static {
        CalraRel.classLoaded("ao");
    }

    ViewTermsAction(LoginScreen screen) { }

    public void execute() {
        if (!GameSocket.getInstance().connected)
        {
            Game.connect();
        }
        Bank.getInstance().requestInfo(4, 0);
        Game.showProgress();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ao");
    }

    public static void staticSuperCleaningRoutine() {}
}
