package unnamed;

import calrarel.CalraRel;

final class AutoPlayAction implements Action2 {

    private CardTableScreen owner;

    static {
        CalraRel.classLoaded("qz");
    }

    AutoPlayAction(CardTableScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        for (int i = 0; i < GameScreen.players.size(); i++) {
            Player3 player;
            if ((player = (Player3) GameScreen.players.elementAt(i)).id != -1 && player.id != owner.ownerId && CardTableScreen.getCounts(owner)[i] > 0 && CardTableScreen.getCardValues(owner)[i][0] == -1) {
                owner.checkPlayer(player.id);
            }
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
