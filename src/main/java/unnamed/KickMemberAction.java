package unnamed;

// "Mời khỏi bang" in the member menu: asks the server to put the member out of the clan
final class KickMemberAction implements Action {
    private final ChatState list;
    private final Player2 member;

    KickMemberAction(ChatState list, Player2 member) {
        this.list = list;
        this.member = member;
    }

    public final void execute() {
        Bank.getInstance().kickMember(this.member.id);
        Game.showProgress();
    }
}
