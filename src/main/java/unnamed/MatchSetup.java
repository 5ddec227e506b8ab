package unnamed;

/** A game of Caro or Co tuong starts: its board (RoomUpdater2.boardGame) is shown in place of the table. */
final class MatchSetup {
    private MatchSetup() {
    }

    static void prepare() {
        Screen2.clearTransient();
        GameScreen game = RoomUpdater2.boardGame;
        // Nothing happens without a board, or when its screen is already current, so a repeat does
        // not clear a running game.
        if (game != null && va.currentScreen != game) {
            GameScreen.prepareNewGame();
            game.clearBoard();
            game.show();
            game.activate();
        }
    }
}
