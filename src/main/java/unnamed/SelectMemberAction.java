package unnamed;

import calrarel.CalraRel;

final class SelectMemberAction implements Action {

    private ChatState state;

    static {
        CalraRel.classLoaded("ip");
    }

    SelectMemberAction(ChatState state) {
        this.state = state;
    }

    public final void execute() {
        ChatState chatstate = state;
        if (chatstate.selected < chatstate.entries.size()) {
            Player2 player = (Player2)chatstate.entries.elementAt(chatstate.selected);
            ClanService.getInstance().openConversation(player.id, player.name);
            ClanService.getInstance().open(chatstate);
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ip");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
