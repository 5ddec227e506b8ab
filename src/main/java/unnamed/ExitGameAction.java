package unnamed;

import calrarel.CalraRel;

final class ExitGameAction implements Action {

    static {
        CalraRel.classLoaded("hh");
    }

    ExitGameAction(ChannelScreen channelScreen) {
    }

    // Hỏi người chơi có muốn thoát game không
    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn thoát game không ?", new ExitConfirmedAction(this));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hh");
    }

    public static void staticSuperCleaningRoutine() {}
}
