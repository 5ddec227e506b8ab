package unnamed;

import calrarel.CalraRel;

final class NotifyTask implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mm");
    }

    NotifyTask(Chat game) {
        this.game = game;
    }

    public final void execute() {
        game.requestGreetings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mm");
    }

    public static void staticSuperCleaningRoutine() {}
}
