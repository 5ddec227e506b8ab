package unnamed;

import calrarel.CalraRel;

final class ServerCommands implements Action {
    private PuzzleBoard board;

    static {
        CalraRel.classLoaded("a");
    }

    ServerCommands(PuzzleBoard board) {
        this.board = board;
    }

    // swaps the two flipped cards and sends each one toward the other's position
    public final void execute() {
        PuzzleBoard puzzle = this.board;
        if (puzzle.getState() != 2) {
            return;
        }

        int firstIndex = -1;
        int secondIndex = -1;
        for (int i = 0; i < puzzle.cards.size(); ++i) {
            if (((Card) puzzle.cards.elementAt(i)).flipped) {
                if (firstIndex != -1) {
                    secondIndex = i;
                    break;
                }

                firstIndex = i;
            }
        }

        Card firstCard = (Card) puzzle.cards.elementAt(firstIndex);
        Card secondCard = (Card) puzzle.cards.elementAt(secondIndex);
        Card movedCard = (Card) puzzle.cards.elementAt(firstIndex);
        Card replacedCard = (Card) puzzle.cards.elementAt(secondIndex);
        puzzle.cards.setElementAt(movedCard, secondIndex);
        puzzle.cards.setElementAt(replacedCard, firstIndex);
        firstCard.targetX = secondCard.posX;
        firstCard.targetY = secondCard.posY;
        secondCard.targetX = firstCard.posX;
        secondCard.targetY = firstCard.posY;
        puzzle.rightCommand = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("a");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
