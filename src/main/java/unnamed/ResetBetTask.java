/*
 * Action that asks GuildScreen for guild info, identified by the frame index of the player's
 * guildEmblem; the friend list argument is not kept and the getInstance result is discarded.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetBetTask implements Action2 {

    private final Player3 player;

    static {
        CalraRel.classLoaded("mk");
    }

    ResetBetTask(FriendList friendList, Player3 player) {
        this.player = player;
    }

    public final void execute() {
        GuildScreen.getInstance();
        GuildScreen.requestGuildInfo(player.guildEmblem.frameIndex);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mk");
    }

    public static void staticSuperCleaningRoutine() {}
}
