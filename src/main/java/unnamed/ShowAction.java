package unnamed;

import calrarel.CalraRel;

final class ShowAction implements Action {

    static {
        CalraRel.classLoaded("hf");
    }

    ShowAction(ChannelScreen channelScreen) {
    }

    public final void execute() {
        // Hiện menu
        GameCanvas.mainMenu.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hf");
    }

    public static void staticSuperCleaningRoutine() {}
}
