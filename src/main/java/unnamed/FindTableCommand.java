package unnamed;

import calrarel.CalraRel;

final class FindTableCommand implements ActionListener {
    static {
        CalraRel.classLoaded("ou");
    }

    FindTableCommand(RoomMenuCommand owner) {
    }

    public final void execute() {
        MainCanvas.showWaiting();
        GameEngine.getInstance().requestTableState();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ou");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
