package unnamed;

import calrarel.CalraRel;

final class SetModeTwoTask2 implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mr");
    }

    SetModeTwoTask2(Chat game) {
        this.game = game;
    }

    public final void execute() {
        Chat.setChanged(game, true);
        game.settings.gender = 2;
        Chat.refresh(game);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mr");
    }

    public static void staticSuperCleaningRoutine() {}
}
