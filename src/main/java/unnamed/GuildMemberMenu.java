/*
 * Builds the context menu for a ChatState list and hands it to Game.menu, picking items by the
 * list's mode and, when the selection is valid, by the selected entry. In mode 3 the entries are
 * Player2 members, and their clan actions depend on sharing the local player's clanIcon frame id
 * and on leadership. In mode 4 the entries are MemberInfo clans.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class GuildMemberMenu implements Action {

    /**
     * Supplies the mode, the selection, the entries and the prebuilt menu items.
     */
    private ChatState list;

    static {
        CalraRel.classLoaded("ik");
    }

    GuildMemberMenu(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        Vector items = new Vector();
        // Invite-friend and remove act on an entry, so they are added only when selected is a
        // valid index into entries.
        if (list.mode == 2) {
            items.addElement(list.addFriendItem);
            items.addElement(list.chatItem);
            if (list.selected >= 0 && list.selected < list.entries.size()) {
                items.addElement(list.inviteFriendItem);
                items.addElement(list.removeItem);
            }
        } else if (list.mode != 4) {
            items.addElement(list.inviteItem);
            items.addElement(list.refreshItem);
        }
        // Every entry-specific item below needs selected within 0..size-1, so an empty list gets
        // only the base items.
        if (list.selected >= 0 && list.selected < list.entries.size()) {
            if (list.mode == 3) {
                Player2 player = (Player2)list.entries.elementAt(list.selected);
                // Example: in mode 3, with another player from the same clan and a local player
                // who is not leader, the menu holds inviteItem, refreshItem, ClanMessageAction,
                // TransferTask, BalanceRefreshTask and ViewInfoAction, six items in all.
                if (player.clanIcon.frameId == GameMidlet.localPlayer.clanIcon.frameId) {
                    items.addElement(new TaskEntry("G\u1eedi tin nh\u1eafn to\u00e0n bang", new ClanMessageAction(list)));
                    // Kick and transfer are skipped when the entry is the local player.
                    if (GameMidlet.localPlayer.id != player.id) {
                        if (GameMidlet.localPlayer.clanLeader) {
                            items.addElement(new TaskEntry("M\u1eddi kh\u1ecfi bang", new KickMemberAction(list, player)));
                        }
                        items.addElement(new TaskEntry("Chuy\u1ec3n ti\u1ec1n", new TransferTask(list, player)));
                    }
                }
                items.addElement(new TaskEntry("Th\u00f4ng tin bang h\u1ed9i", new BalanceRefreshTask(list, player)));
                if (GameMidlet.localPlayer.clanLeader && GameMidlet.localPlayer.clanIcon.frameId == player.clanIcon.frameId) {
                    items.addElement(ClanScreen.getInstance().inviteButton);
                }
            } else if (list.mode == 4) {
                // In mode 4 the entries must be MemberInfo, or the cast throws.
                MemberInfo clan = (MemberInfo)list.entries.elementAt(list.selected);
                items.addElement(new TaskEntry("Xem th\u00e0nh vi\u00ean", new NameDisplayTask(list, clan)));
                items.addElement(new TaskEntry("Th\u00f4ng tin bang h\u1ed9i", new MemberClanInfoTask(list, clan)));
                items.addElement(ClanScreen.getInstance().infoButton);
            }
            if (list.mode != 4) {
                items.addElement(new TaskEntry("Xem th\u00f4ng tin", new ViewInfoAction(list)));
            }
        }
        Game.menu.setItems(items, 0);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ik");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
