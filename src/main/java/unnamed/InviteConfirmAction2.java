package unnamed;

// "Co" on "add this player to the guild?": sends the invitation by the player's name
final class InviteConfirmAction2 implements Action2 {
   private final String playerName;

   InviteConfirmAction2(GuildScreen guildScreen, String playerName) {
      this.playerName = playerName;
   }

   public final void execute() {
      ServerSender.getInstance().sendGuildInvite(this.playerName);
      // Shows the waiting screen until the server answers the invitation.
      va.showWaiting();
   }
}
