package unnamed;

import calrarel.CalraRel;

final class SetModeOneTask2 implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("ms");
    }

    SetModeOneTask2(Chat game) {
        this.game = game;
    }

    public final void execute() {
        Chat.setChanged(game, true);
        game.settings.gender = 1;
        Chat.refresh(game);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ms");
    }

    public static void staticSuperCleaningRoutine() {}
}
