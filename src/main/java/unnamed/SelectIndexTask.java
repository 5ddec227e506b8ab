package unnamed;

import calrarel.CalraRel;

final class SelectIndexTask implements Action2 {

    private Chat game;

    private final int index;

    static {
        CalraRel.classLoaded("mw");
    }

    SelectIndexTask(Chat game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void execute() {
        Chat.setChanged(game, true);
        game.settings.relationship = Chat.modes[index];
        Chat.refresh(game);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mw");
    }

    public static void staticSuperCleaningRoutine() {}
}
