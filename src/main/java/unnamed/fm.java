/*
 * Keeps the clan and inviter ids and sends them with a refusal. It then refreshes the game, and
 * unlike the accepting action it leaves the player's clan icon unchanged.
 */
package unnamed;

import calrarel.CalraRel;

// "Không" to a clan invitation: the bank answers no
final class fm implements Action {
    private final int clanId;
    private final int inviterId;

    static {
        CalraRel.classLoaded("fm");
    }

    fm(GameNetwork network, int clanId, int inviterId) {
        this.clanId = clanId;
        this.inviterId = inviterId;
    }

    public final void execute() {
        // false marks the refusal, and the two ids tell the bank which invitation this answers.
        Bank.getInstance().answerClanInvitation(false, this.clanId, this.inviterId);
        Game.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fm");
    }

    public static void staticSuperCleaningRoutine() {}
}
