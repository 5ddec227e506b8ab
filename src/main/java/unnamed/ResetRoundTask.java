package unnamed;

import calrarel.CalraRel;

final class ResetRoundTask implements Action2 {

    private Chat game;

    static {
        CalraRel.classLoaded("mv");
    }

    ResetRoundTask(Chat game) {
        this.game = game;
    }

    public final void execute() {
        Chat.setEditing(game, false);
        game.editInProgress = null;
        game.editCommand = Chat.buildEditCommand(game);
        game.topLine = game.defaultTopLine;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mv");
    }

    public static void staticSuperCleaningRoutine() {}
}
