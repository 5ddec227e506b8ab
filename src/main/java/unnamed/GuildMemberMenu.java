package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class GuildMemberMenu implements Action {

    private ChatState state;

    static {
        CalraRel.classLoaded("ik");
    }

    GuildMemberMenu(ChatState state) {
        this.state = state;
    }

    public final void execute() {
        ChatState chatstate = state;
        Vector items = new Vector();
        if (chatstate.mode == 2) {
            items.addElement(chatstate.addFriendItem);
            items.addElement(chatstate.chatItem);
            if (chatstate.selected >= 0 && chatstate.selected < chatstate.entries.size()) {
                items.addElement(chatstate.inviteFriendItem);
                items.addElement(chatstate.removeItem);
            }
        } else if (chatstate.mode != 4) {
            items.addElement(chatstate.inviteItem);
            items.addElement(chatstate.refreshItem);
        }
        if (chatstate.selected >= 0 && chatstate.selected < chatstate.entries.size()) {
            if (chatstate.mode == 3) {
                Player2 player = (Player2)chatstate.entries.elementAt(chatstate.selected);
                if (player.clanIcon.frameId == GameMidlet.localPlayer.clanIcon.frameId) {
                    items.addElement(new TaskEntry("G\u1eedi tin nh\u1eafn to\u00e0n bang", new ClanMessageAction(chatstate)));
                    if (GameMidlet.localPlayer.id != player.id) {
                        if (GameMidlet.localPlayer.self) {
                            items.addElement(new TaskEntry("M\u1eddi kh\u1ecfi bang", new KickMemberAction(chatstate, player)));
                        }
                        items.addElement(new TaskEntry("Chuy\u1ec3n ti\u1ec1n", new TransferTask(chatstate, player)));
                    }
                }
                items.addElement(new TaskEntry("Th\u00f4ng tin bang h\u1ed9i", new BalanceRefreshTask(chatstate, player)));
                if (GameMidlet.localPlayer.self && GameMidlet.localPlayer.clanIcon.frameId == player.clanIcon.frameId) {
                    items.addElement(ClanScreen.getInstance().inviteButton);
                }
            } else if (chatstate.mode == 4) {
                MemberInfo clan = (MemberInfo)chatstate.entries.elementAt(chatstate.selected);
                items.addElement(new TaskEntry("Xem th\u00e0nh vi\u00ean", new NameDisplayTask(chatstate, clan)));
                items.addElement(new TaskEntry("Th\u00f4ng tin bang h\u1ed9i", new MemberClanInfoTask(chatstate, clan)));
                items.addElement(ClanScreen.getInstance().infoButton);
            }
            if (chatstate.mode != 4) {
                items.addElement(new TaskEntry("Xem th\u00f4ng tin", new ViewInfoAction(chatstate)));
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
