package unnamed;

import calrarel.CalraRel;

public final class vg {

    static {
        CalraRel.classLoaded("vg");
    }

    public static void handleData(int seat, byte[] cards) {
        BoardModel.instance.busy = false;
        BoardModel.instance.locked = false;
        BoardModel.instance.reset();
        if (seat != -1) {
            BoardModel.instance.showCards(seat, cards);
        }

    }

    public static void handleTransfer(HandState state) {
        va.closeDialog();
        BoardModel.instance.reset();
        if (state.cards != null) {
            BoardModel.instance.showCards(state.seat, state.cards);
        }

        BoardModel.instance.showSeatText(state.seat, "Tới trắng");

        // Mark the winning seat and everyone else
        for (int i = 0; i < GameScreen.players.size(); ++i) {
            Player3 p = (Player3) GameScreen.players.elementAt(i);
            if (p.level == state.seat) {
                p.gender = 4;
            } else {
                p.gender = 3;
            }
        }

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
