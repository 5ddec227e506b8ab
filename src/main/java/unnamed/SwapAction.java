/*
 * Swaps two cards in the player's hand when exactly two are selected. It exchanges their places in
 * handCards and points each card's target at the other's current position, so both animate across.
 * The table's left command is then cleared.
 */
package unnamed;

import calrarel.CalraRel;

final class SwapAction implements Action2 {
    private TableScreen tableScreen;

    static {
        CalraRel.classLoaded("ks");
    }

    SwapAction(TableScreen table) {
        this.tableScreen = table;
    }

    public final void execute() {
        TableScreen table;
        int first;
        int second;
        Card2 firstCard;
        Card2 secondCard;
        if ((table = tableScreen).countSelected() == 2) {
            first = -1;
            second = -1;
            for (int j = 0; j < table.handCards.size(); j++) {
                Card2 candidate;
                // The pair is the first two cards with faceUp set, taken in hand order.
                if ((candidate = (Card2) table.handCards.elementAt(j)).faceUp) {
                    if (first != -1) {
                        second = j;
                        break;
                    }
                    first = j;
                }
            }

            firstCard 	= (Card2) table.handCards.elementAt(first);
            secondCard 	= (Card2) table.handCards.elementAt(second);

            table.handCards.setElementAt(firstCard, second);
            table.handCards.setElementAt(secondCard, first);

            // Targets come from posX and posY, where the cards are now, not from their earlier
            // targets.
            firstCard.targetX 	= secondCard.posX;
            firstCard.targetY 	= secondCard.posY;
            secondCard.targetX 	= firstCard.posX;
            secondCard.targetY 	= firstCard.posY;

            table.leftCommand = null;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ks");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
