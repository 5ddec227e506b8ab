package unnamed;

import calrarel.CalraRel;

/**
 * Sends an invite to the selected Player2 of a ChatState list and shows a message with that
 * player's name. Without a selection inside the entries it does nothing; entries must be Player2,
 * or the cast throws.
 */
final class is implements Action {

    private ChatState list;

    static {
        CalraRel.classLoaded("is");
    }

    is(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        if (list.selected >= 0 && list.selected < list.entries.size()) {
            Player2 player = (Player2)list.entries.elementAt(list.selected);
            Bank.getInstance().sendInvite(player.id);
            Game.showMessage((new StringBuffer())
                    .append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi \u0111\u1ebfn ")
                    .append(player.name).toString());
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("is");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
