package unnamed;

import calrarel.CalraRel;

// Deselects a slot through the bank
final class fm implements Action {
    private final int slot;
    private final int value;

    static {
        CalraRel.classLoaded("fm");
    }

    fm(GameNetwork network, int slot, int value) {
        this.slot = slot;
        this.value = value;
    }

    public final void execute() {
        Bank.getInstance().answerClanInvitation(false, this.slot, this.value);
        Game.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fm");
    }

    public static void staticSuperCleaningRoutine() {}
}
