package unnamed;

import calrarel.CalraRel;

final class ConfirmTask2 implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mn");
    }

    ConfirmTask2(Chat game) {
        this.game = game;
    }

    public final void execute() {
        if (Chat.isReady(game)) {
            ServerSender.getInstance().sendProfile(game.settings);
        }
        va.instance.closePopup();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mn");
    }

    public static void staticSuperCleaningRoutine() {}
}
