/*
 * Action that, when the puzzle board is in state 2, swaps the first two flipped cards in the
 * board's list. It then sets each card's target to the other card's current position and removes
 * the board's right command.
 */
package unnamed;

import calrarel.CalraRel;

final class ServerCommands implements Action {
    private PuzzleBoard table;

    static {
        CalraRel.classLoaded("a");
    }

    ServerCommands(PuzzleBoard table) {
        this.table = table;
    }

    // swaps the two flipped cards and sends each one toward the other's position
    public final void execute() {
        // Does nothing unless the board is in state 2.
        if (table.getState() != 2) {
            return;
        }

        int firstIndex = -1;
        int secondIndex = -1;
        // Expects at least two flipped cards; only the first two in list order are used.
        for (int i = 0; i < table.cards.size(); ++i) {
            if (((Card) table.cards.elementAt(i)).flipped) {
                if (firstIndex != -1) {
                    secondIndex = i;
                    break;
                }

                firstIndex = i;
            }
        }

        Card firstCard = (Card) table.cards.elementAt(firstIndex);
        Card secondCard = (Card) table.cards.elementAt(secondIndex);
        Card movedCard = (Card) table.cards.elementAt(firstIndex);
        Card replacedCard = (Card) table.cards.elementAt(secondIndex);
        table.cards.setElementAt(movedCard, secondIndex);
        table.cards.setElementAt(replacedCard, firstIndex);
        // Both targets are taken from posX and posY before either card moves, so each card heads
        // to the other's old spot.
        firstCard.targetX = secondCard.posX;
        firstCard.targetY = secondCard.posY;
        secondCard.targetX = firstCard.posX;
        secondCard.targetY = firstCard.posY;
        table.rightCommand = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("a");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
