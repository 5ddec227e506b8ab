/*
 * Closes the chat screen's current tab unless it is the first, which therefore can never be closed
 * this way.
 */
package unnamed;

// closes the chat screen's current conversation tab
final class CloseConversationAction implements Action2 {
   private ChatScreen screen;

   CloseConversationAction(ChatScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      ChatScreen chat = this.screen;
      if(chat.currentTab > 0) {
         chat.removeTab(chat.getTab(chat.currentTab));
      }
   }
}
