package unnamed;

/** What the Tien len table does with the end of a round: 50 the cards a player kept, 53 an instant win. */
public final class TienLenState {

    /** 50: the round is over; playerId (-1 none) shows the cards he kept. */
    public static void onCardsReceived(int playerId, byte[] cards) {
        // Cleared first: message 50 always ends the round, even when playerId is -1.
        BattleState.instance.busy = false;
        BattleState.instance.showCards(playerId, cards);
    }

    /** 53: a dealt hand won at once (tới trắng). */
    public static void onHandReceived(HandInfo hand) {
        Game.clearDialogs();
        BattleState.instance.showCards(hand.playerId, hand.cards);
        // -1 means no seat holds this id: the cards still show, but no message names him.
        int index = BaseScreen.playerIndex(hand.playerId);
        if (index != -1) {
            BattleState.instance.showMessage(((Player2) BaseScreen.players.elementAt(index)).name + ": Tới trắng");
        }
    }
}
