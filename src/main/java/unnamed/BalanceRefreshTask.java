package unnamed;

import calrarel.CalraRel;

/**
 * Action that requests clan info for the id of the player's clan icon.
 */
final class BalanceRefreshTask implements Action {

    private final Player2 player;

    static {
        CalraRel.classLoaded("bq");
    }

    /**
     * @param list    the player list (unused but required by constructor pattern)
     * @param player  selected player
     */
    BalanceRefreshTask(ChatState list, Player2 player) {
        this.player = player;
    }

    @Override
    public void execute() {
        // The returned instance is discarded. The clan info request below is a static call keyed
        // by the frame id of this player's clan icon.
        ClanScreen.getInstance();
        ClanScreen.requestClanInfo(player.clanIcon.frameId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
