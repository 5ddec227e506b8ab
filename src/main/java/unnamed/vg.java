/*
 * Updates the shared BoardModel in two ways. handleData unlocks and resets the board, then shows
 * one player's cards unless playerId is -1. handleTransfer closes the dialog overlay, resets the
 * board, shows the given hand when it has cards, labels that player's seat and sets resultMark on
 * every player in GameScreen.players.
 */
package unnamed;

import calrarel.CalraRel;

public final class vg {

    static {
        CalraRel.classLoaded("vg");
    }

    public static void handleData(int playerId, byte[] cards) {
        BoardModel.instance.busy = false;
        BoardModel.instance.locked = false;
        BoardModel.instance.reset();
        // With playerId -1 the board is still unlocked and reset, but no cards are shown.
        if (playerId != -1) {
            BoardModel.instance.showCards(playerId, cards);
        }

    }

    public static void handleTransfer(HandState state) {
        va.closeDialog();
        BoardModel.instance.reset();
        if (state.cards != null) {
            BoardModel.instance.showCards(state.playerId, state.cards);
        }

        BoardModel.instance.showSeatText(state.playerId, "Tới trắng");

        // Mark the winning playerId and everyone else
        for (int i = 0; i < GameScreen.players.size(); ++i) {
            Player3 p = (Player3) GameScreen.players.elementAt(i);
            if (p.id == state.playerId) {
                p.resultMark = 4;
            } else {
                p.resultMark = 3;
            }
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
