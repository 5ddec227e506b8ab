package unnamed;

// "Chat" on a conversation tab of the chat screen: sends the typed line
final class ChatAction implements Action2 {
   private ChatScreen screen;

   ChatAction(ChatScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // Only forwards to the chat screen's sendMessage.
      this.screen.sendMessage();
   }
}
