package unnamed;

import calrarel.CalraRel;

final class StartGameTask implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mp");
    }

    StartGameTask(Chat game) {
        this.game = game;
    }

    public final void execute() {
        game.openEditMenu();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mp");
    }

    public static void staticSuperCleaningRoutine() {}
}
