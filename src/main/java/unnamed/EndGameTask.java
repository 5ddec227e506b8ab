package unnamed;

import calrarel.CalraRel;

final class EndGameTask implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mq");
    }

    EndGameTask(Chat game) {
        this.game = game;
    }

    public final void execute() {
        game.endGame();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mq");
    }

    public static void staticSuperCleaningRoutine() {}
}
