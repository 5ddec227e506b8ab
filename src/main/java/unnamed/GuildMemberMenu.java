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
        int i = 0;
        ChatState chatstate = state;
        Vector vector = new Vector();
        if (chatstate.mode == 2) {
            vector.addElement(chatstate.cancelItem);
            vector.addElement(chatstate.chatItem);
            if (chatstate.selected >= 0 && chatstate.selected < chatstate.members.size()) {
                vector.addElement(chatstate.viewItem);
                vector.addElement(chatstate.removeItem);
            }
        } else if (chatstate.mode != 4) {
            vector.addElement(chatstate.guildItem);
            vector.addElement(chatstate.friendItem);
        }
        if (chatstate.selected >= 0 && chatstate.selected < chatstate.members.size()) {
            if (chatstate.mode == 3) {
                Player2 player = (Player2)chatstate.members.elementAt(chatstate.selected);
                if (player.clanIcon.frameId == GameMidlet.localPlayer.clanIcon.frameId) {
                    vector.addElement(new TaskEntry("G\u1eedi tin nh\u1eafn to\u00e0n bang", new ClanMessageAction(chatstate)));
                    if (GameMidlet.localPlayer.id != player.id) {
                        if (GameMidlet.localPlayer.self) {
                            vector.addElement(new TaskEntry("M\u1eddi kh\u1ecfi bang", new KickMemberAction(chatstate, player)));
                        }
                        vector.addElement(new TaskEntry("Chuy\u1ec3n ti\u1ec1n", new TransferTask(chatstate, player)));
                    }
                }
                vector.addElement(new TaskEntry("Th\u00f4ng tin bang h\u1ed9i", new BalanceRefreshTask(chatstate, player)));
                if (GameMidlet.localPlayer.self && GameMidlet.localPlayer.clanIcon.frameId == player.clanIcon.frameId) {
                    vector.addElement(ClanScreen.getInstance().inviteButton);
                }
            } else if (chatstate.mode == 4) {
                MemberInfo memberinfo = (MemberInfo)chatstate.members.elementAt(chatstate.selected);
                vector.addElement(new TaskEntry("Xem th\u00e0nh vi\u00ean", new NameDisplayTask(chatstate, memberinfo)));
                vector.addElement(new TaskEntry("Th\u00f4ng tin bang h\u1ed9i", new MemberClanInfoTask(chatstate, memberinfo)));
                vector.addElement(ClanScreen.getInstance().infoButton);
            }
            if (chatstate.mode != 4) {
                vector.addElement(new TaskEntry("Xem th\u00f4ng tin", new ViewInfoAction(chatstate)));
            }
        }
        Game.menu.setItems(vector, i);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ik");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
