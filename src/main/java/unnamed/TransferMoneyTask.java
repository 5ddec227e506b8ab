/*
 * Action that opens a money transfer dialog for one player. It builds a TransferMoneyScreen from
 * the GuildScreen instance and the player, shows it in va.messageDialog, and makes that dialog the
 * active overlay.
 */
package unnamed;

import calrarel.CalraRel;

final class TransferMoneyTask implements Action2 {

    private final Player3 player;

    static {
        CalraRel.classLoaded("mj");
    }

    TransferMoneyTask(FriendList friendList, Player3 player) {
        this.player = player;
    }

    public final void execute() {
        GuildScreen guildScreen = GuildScreen.getInstance();
        va.messageDialog.show("Chuyển tiền", new TransferMoneyScreen(guildScreen, this.player), 1);
        va.activeOverlay = va.messageDialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mj");
    }

    public static void staticSuperCleaningRoutine() {}
}
