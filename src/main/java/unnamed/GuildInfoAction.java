package unnamed;

// "Thong tin bang hoi" on a guild of the guild list: asks the server for that guild's details
final class GuildInfoAction implements Action2 {
   /**
    * Only the guild is kept; the friend list passed in is not stored.
    */
   private final MatchInfo guild;

   GuildInfoAction(FriendList friendList, MatchInfo guild) {
      this.guild = guild;
   }

   public final void execute() {
      GuildScreen.getInstance();
      // The server is told which guild by its emblem's frame index.
      GuildScreen.requestGuildInfo(this.guild.emblem.frameIndex);
   }
}
