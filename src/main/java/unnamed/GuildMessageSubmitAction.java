package unnamed;

// sends the text typed in the input dialog as a message to every member of the player's guild
final class GuildMessageSubmitAction implements Action2 {
   GuildMessageSubmitAction(SendGuildMessageAction owner) {
   }

   public final void execute() {
      String text = va.messageDialog.input.getText();
      // An empty text sends nothing and leaves the dialog open.
      if(text.equals("")) {
         return;
      }

      ServerSender.getInstance().sendGuildMessage(5, GameMidlet2.session.guildEmblem.frameIndex, text);
      va.closeDialog();
   }
}
