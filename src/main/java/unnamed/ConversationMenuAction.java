package unnamed;

import java.util.Vector;

// "Menu" of the chat screen: close the current conversation, or leave the chat screen
final class ConversationMenuAction implements Action2 {
   private ChatScreen screen;

   ConversationMenuAction(ChatScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      ChatScreen chat = this.screen;
      // Built anew each time, so the items follow the tab shown now.
      Vector items = new Vector();
      // the inbox (the first tab) stays; the other tabs are conversations
      if(chat.currentTab > 0) {
         items.addElement(new Message3("\u0110\u00f3ng h\u1ed9i tho\u1ea1i", new CloseConversationAction(chat)));
      }

      // The close command is always added, so the menu is never empty.
      items.addElement(chat.closeCommand);
      va.menu.init(items, 0);
   }
}
