package unnamed;

import calrarel.CalraRel;

final class SwapAction implements Action2 {
    private TableScreen tableScreen;

    static {
        CalraRel.classLoaded("ks");
    }

    SwapAction(TableScreen t) {
        this.tableScreen = t;
    }

    public final void execute() {
        TableScreen table;
        int i1;
        int j1;
        Card2 card;
        Card2 card2;
        if ((table = tableScreen).countSelected() == 2) {
            i1 = -1;
            j1 = -1;
            for (int j = 0; j < table.handCards.size(); j++) {
                Card2 card1;
                if ((card1 = (Card2) table.handCards.elementAt(j)).faceUp) {
                    if (i1 != -1) {
                        j1 = j;
                        break;
                    }
                    i1 = j;
                }
            }

            card 	= (Card2) table.handCards.elementAt(i1);
            card2 	= (Card2) table.handCards.elementAt(j1);

            table.handCards.setElementAt(card, j1);
            table.handCards.setElementAt(card2, i1);

            card.targetX 	= card2.posX;
            card.targetY 	= card2.posY;
            card2.targetX 	= card.posX;
            card2.targetY 	= card.posY;

            table.leftCommand = null;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ks");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
