package unnamed;

// "OK" of the "Chuyen tien" amount dialog: sends that amount of the player's money to a guild member
final class TransferMoneyScreen implements Action2 {
   private final Player3 player;

   TransferMoneyScreen(GuildScreen guildScreen, Player3 player) {
      this.player = player;
   }

   public final void execute() {
      int amount;
      try {
         amount = Integer.parseInt(va.messageDialog.input.getText());
      } catch (NumberFormatException e) {
         // Empty or non-numeric input leaves the dialog open, so it can be corrected.
         return;
      }

      if(amount <= 0) {
         return;
      }

      // Only a positive amount closes the dialog. The balance check against the session comes
      // after and has its own message.
      va.closeDialog();
      if(amount > GameMidlet2.session.money) {
         va.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n.");
      } else {
         ServerSender.getInstance().sendMoneyTransfer(this.player.name, amount);
         va.showWaiting();
      }
   }
}
