package unnamed;

import calrarel.CalraRel;

// Selects a slot through the bank
final class fj implements Action {
    private final int slot;
    private final int value;

    static {
        CalraRel.classLoaded("fj");
    }

    fj(GameNetwork network, int slot, int value) {
        this.slot = slot;
        this.value = value;
    }

    public final void execute() {
        GameMidlet.localPlayer.clanIcon.frameId = (byte) this.slot;
        GameMidlet.localPlayer.clanIcon.version = -1;
        Bank.getInstance().answerClanInvitation(true, this.slot, this.value);
        Game.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fj");
    }

    public static void staticSuperCleaningRoutine() {}
}
