package unnamed;

import calrarel.CalraRel;

/**
 * Handler invoked when the "transfer money" menu entry is selected.
 * It opens the transfer dialog for the given player.
 */
final class TransferTask implements Action {

    private final Player2 player;

    static {
        CalraRel.classLoaded("bp");
    }

    /**
     * @param list    the player list (unused but required by constructor pattern)
     * @param player  target player for the transfer
     */
    TransferTask(ChatState list, Player2 player) {
        this.player = player;
    }

    @Override
    public void execute() {
        // open dialog asking for transfer amount
        ClanScreen clanScreen = ClanScreen.getInstance();
        // The amount dialog is bound to the clan screen and this player. The parent list passed to
        // the constructor is not kept.
        Game.dialog.showDialog("Chuyển tiền",
                new AmountConfirmAction(clanScreen, player), 1);
        // activeDialog is set after showDialog, so the shared dialog is filled in before it
        // becomes the active one.
        Game.activeDialog = Game.dialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
