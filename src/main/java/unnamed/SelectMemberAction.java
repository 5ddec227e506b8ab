package unnamed;

import calrarel.CalraRel;

/**
 * Opens a conversation with the selected Player2 of a ChatState list: ClanService first gets the
 * player's id and name, then is opened with the list.
 */
final class SelectMemberAction implements Action {

    private ChatState list;

    static {
        CalraRel.classLoaded("ip");
    }

    SelectMemberAction(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        // When selected is at or past the end of entries, nothing happens; entries must be
        // Player2, or the cast throws.
        if (list.selected < list.entries.size()) {
            Player2 player = (Player2)list.entries.elementAt(list.selected);
            ClanService.getInstance().openConversation(player.id, player.name);
            ClanService.getInstance().open(list);
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ip");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
