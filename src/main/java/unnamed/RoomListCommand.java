/*
 * Action that asks the Bank singleton for a list chosen by the ChatState's mode, then shows the
 * same waiting message after each request: mode 0 asks for the richest list, 1 for the strongest
 * with a list kind, 4 for clans, and 3 for the members of the first entry's clan.
 */
package unnamed;

import calrarel.CalraRel;

final class RoomListCommand
    implements Action {

    static {
        CalraRel.classLoaded("jt");
    }

    RoomListCommand(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        if (list.mode == 0) {
            Bank.getInstance().refreshRichest(list.listName);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (list.mode == 1) {
            Bank.getInstance().refreshStrongest(list.listName,
                list.listKind);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (list.mode == 4) {
            Bank.getInstance().requestClans();
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        // Mode 3 needs at least one entry, since the first Player2 supplies the name sent; with no
        // entries, or with any other mode, nothing is requested.
        if (list.mode == 3 && list.entries.size() > 0) {
            Player2 player = (Player2) list.entries
                .elementAt(0);
            Bank.getInstance().refreshClanMembers(player.name,
                list.listName);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("jt");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private ChatState list;
}
