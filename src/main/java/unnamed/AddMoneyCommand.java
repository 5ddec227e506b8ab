package unnamed;

import calrarel.CalraRel;

final class AddMoneyCommand implements Action2 {
    private OpponentMenuAction owner;
    private final int amount;

    static {
        CalraRel.classLoaded("ov");
    }

    AddMoneyCommand(OpponentMenuAction p, int p2) {
        owner = p;
        amount = p2;
    }

    public final void execute() {
        GameTableScreen2.sendBetFor(owner.room, amount
                + GameTableScreen2.getCurrentBet(owner.room));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ov");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
