package unnamed;

import calrarel.CalraRel;

final class UpdateTask implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mx");
    }

    UpdateTask(Chat game) {
        this.game = game;
    }

    public final void execute() {
        game.redraw();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mx");
    }

    public static void staticSuperCleaningRoutine() {}
}
