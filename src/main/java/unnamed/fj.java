package unnamed;

import calrarel.CalraRel;

// "Có" to a clan invitation: the clan's icon becomes the player's, and the bank answers yes
final class fj implements Action {
    private final int clanId;
    private final int inviterId;

    static {
        CalraRel.classLoaded("fj");
    }

    /**
     * The network argument is not stored.
     */
    fj(GameNetwork network, int clanId, int inviterId) {
        this.clanId = clanId;
        this.inviterId = inviterId;
    }

    public final void execute() {
        // The clan id is cast to a byte, so only its low 8 bits are kept and ids above 127 become
        // negative.
        GameMidlet.localPlayer.clanIcon.frameId = (byte) this.clanId;
        GameMidlet.localPlayer.clanIcon.version = -1;
        Bank.getInstance().answerClanInvitation(true, this.clanId, this.inviterId);
        Game.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fj");
    }

    public static void staticSuperCleaningRoutine() {}
}
