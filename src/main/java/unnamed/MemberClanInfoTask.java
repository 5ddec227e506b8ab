package unnamed;

// "Thông tin bang hội" on a clan of the clan list: asks for that clan's page
final class MemberClanInfoTask implements Action {
    private final ChatState list;
    private final MemberInfo clan;

    MemberClanInfoTask(ChatState list, MemberInfo clan) {
        this.list = list;
        this.clan = clan;
    }

    public final void execute() {
        ClanScreen.getInstance();
        // The clan is asked for by its icon's frame id; the getInstance result is not used.
        ClanScreen.requestClanInfo(this.clan.icon.frameId);
    }
}
