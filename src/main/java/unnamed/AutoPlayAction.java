/*
 * Action that, for each entry in GameScreen.players except empty seats (id -1) and the table
 * owner, calls table.checkPlayer with that player's id when the seat's count is above zero and its
 * first card value is still -1.
 */
package unnamed;

import calrarel.CalraRel;

final class AutoPlayAction implements Action2 {

    private CardTableScreen table;

    static {
        CalraRel.classLoaded("qz");
    }

    AutoPlayAction(CardTableScreen table) {
        this.table = table;
    }

    public final void execute() {
        for (int i = 0; i < GameScreen.players.size(); i++) {
            Player3 player;
            if ((player = (Player3) GameScreen.players.elementAt(i)).id != -1 && player.id != table.ownerId && CardTableScreen.getCounts(table)[i] > 0 && CardTableScreen.getCardValues(table)[i][0] == -1) {
                table.checkPlayer(player.id);
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
