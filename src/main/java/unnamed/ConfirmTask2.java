package unnamed;

import calrarel.CalraRel;

final class ConfirmTask2 implements Action2 {

    private Chat screen;

    static {
        CalraRel.classLoaded("mn");
    }

    ConfirmTask2(Chat screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (Chat.canSave(screen)) {
            ServerSender.getInstance().sendProfile(screen.settings);
        }
        va.instance.closePopup();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mn");
    }

    public static void staticSuperCleaningRoutine() {}
}
