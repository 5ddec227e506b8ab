package unnamed;

// "Moi khoi bang" on a member of the player's own guild: asks the server to remove that member
final class KickFromGuildAction implements Action2 {
   private final Player3 member;

   KickFromGuildAction(FriendList friendList, Player3 member) {
      this.member = member;
   }

   public final void execute() {
      ServerSender.getInstance().sendRemoveGuildMember(this.member.id);
      va.showWaiting();
   }
}
