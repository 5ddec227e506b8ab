/*
 * Calls va.connect when the client is not connected, requests page 4 from 0, and shows the waiting
 * screen; the form argument is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class ConnectStatusAction implements Action2 {
    static {
        CalraRel.classLoaded("lh");
    }

    ConnectStatusAction(LoginScreen2 form) {}

    public final void execute() {
        if (!NetworkClient.getInstance().connected) {
            va.connect();
        }
        ServerSender.getInstance().requestPage(4, 0);
        va.showWaiting();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lh");
    }

    public static void staticSuperCleaningRoutine() {}
}
