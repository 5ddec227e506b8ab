/*
 * Action that asks GuildScreen for the members of the guild held in a MatchInfo, identified by its
 * emblem's frame index; the friend list argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowRoomTask implements Action2 {

    private final MatchInfo guild;

    static {
        CalraRel.classLoaded("ml");
    }

    ShowRoomTask(FriendList friendList, MatchInfo guild) {
        this.guild = guild;
    }

    public final void execute() {
        GuildScreen.getInstance();
        GuildScreen.requestMembers(guild.emblem.frameIndex);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ml");
    }

    public static void staticSuperCleaningRoutine() {}
}
