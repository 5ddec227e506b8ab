package unnamed;

// "Mời khỏi bang" in the member menu: asks the server to put the member out of the clan
final class KickMemberAction implements Action {
    private final ChatState state;
    private final Player2 member;

    KickMemberAction(ChatState state, Player2 member) {
        this.state = state;
        this.member = member;
    }

    public final void execute() {
        Bank.getInstance().kickMember(this.member.id);
        Game.showProgress();
    }
}
