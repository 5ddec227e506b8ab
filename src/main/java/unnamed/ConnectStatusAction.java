package unnamed;

import calrarel.CalraRel;

final class ConnectStatusAction implements Action2 {
    static {
        CalraRel.classLoaded("lh");
    }

    ConnectStatusAction(LoginScreen2 form) {}

    public final void execute() {
        if (!NetworkClient.getInstance().connected) {
            GameCanvas3.connect();
        }
        ServerSender.getInstance().sendByteOptionalInt(4, 0);
        GameCanvas3.showWaiting();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lh");
    }

    public static void staticSuperCleaningRoutine() {}
}
