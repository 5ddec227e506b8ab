package unnamed;

import calrarel.CalraRel;

final class ShowRoomTask implements Action2 {

    private final MatchInfo roomState;

    static {
        CalraRel.classLoaded("ml");
    }

    ShowRoomTask(FriendList friendList, MatchInfo roomState) {
        this.roomState = roomState;
    }

    public final void execute() {
        GuildScreen.getInstance();
        GuildScreen.joinGuild(roomState.emblem.frameIndex);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ml");
    }

    public static void staticSuperCleaningRoutine() {}
}
