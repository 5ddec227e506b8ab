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
        Chat.setActive(game, false);
        game.roundState = null;
        game.deck = Chat.buildDeck(game);
        game.phase = game.defaultPhase;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mv");
    }

    public static void staticSuperCleaningRoutine() {}
}
