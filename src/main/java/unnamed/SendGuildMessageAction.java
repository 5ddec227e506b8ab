package unnamed;

// "Gui tin nhan toan bang": asks for the text, which GuildMessageSubmitAction sends to the whole guild
final class SendGuildMessageAction implements Action2 {
   private FriendList friendList;

   SendGuildMessageAction(FriendList friendList) {
      this.friendList = friendList;
   }

   public final void execute() {
      // The dialog's answer goes to GuildMessageSubmitAction, which is given this action.
      va.messageDialog.show("N\u1ed9i dung tin nh\u1eafn:", new GuildMessageSubmitAction(this), 0);
      va.activeOverlay = va.messageDialog;
   }
}
