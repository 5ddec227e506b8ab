/*
 * Singleton chat overlay that keeps one ChatLogPanel per conversation in a tab strip, drawn over
 * whatever widget was showing before. Tab 0 is always the inbox tab, built in the constructor with
 * partner id -1. addMessage and openChat find a tab by partner id or append a new one. refreshTab
 * copies the current tab's commands, draft text and input visibility onto the screen, and
 * recomputes which tabs fit in the strip. It must run after every change to currentTab or to the
 * tab list. paint reads only the layout statics and the state that refreshTab leaves behind.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ChatScreen extends Widget {
   /**
    * Holds ChatLogPanel objects in creation order; currentTab and firstVisibleTab are indexes into
    * this vector.
    */
   private Vector tabs;
   public Widget previous;
   public ChatLogPanel inboxTab;
   public int currentTab;
   /**
    * Layout values are static and shared by the singleton. The constructor and refreshTab set
    * them, and staticSuperCleaningRoutine zeroes them.
    */
   private static int panelX;
   private static int panelY;
   private static int tabWidth;
   public static int panelWidth;
   public static int panelHeight;
   private static int visibleTabCount;
   private static int tabHeight;
   private Button inputField;
   private static ChatScreen instance;
   /**
    * Index of the tab drawn at the left edge of the strip; tabs before it are scrolled out of
    * view.
    */
   private int firstVisibleTab = 0;
   Message3 closeCommand;
   /**
    * Whole seconds since the epoch at the last send or at show(); sendMessage compares against it
    * for its 3 second throttle.
    */
   private int lastSendTime = 0;
   private boolean inputVisible = true;

   static {
      CalraRel.classLoaded("nq");
      tabWidth = 20;
      tabHeight = 15;
   }

   /**
    * Lazily creates the shared instance; later calls return the same object until
    * staticSuperCleaningRoutine clears it.
    */
   public static ChatScreen getInstance() {
      if(instance == null) {
         instance = new ChatScreen();
      }

      return instance;
   }

   public final void show(Widget previous) {
      this.previous = previous;
      // Takes va.persistentScreen out of va.effects and zeroes its unreadCount before the overlay
      // appears.
      va.effects.removeElement(va.persistentScreen);
      va.persistentScreen.unreadCount = 0;
      this.refreshTab();
      this.inputVisible = this.getTab(this.currentTab).hasInput;
      // Resets the send clock, so a message can be sent only 3 seconds after the screen is opened.
      this.lastSendTime = (int)(System.currentTimeMillis() / 1000L);
      super.show();
   }

   /**
    * Makes the first tab whose unread flag is set the current tab; if no tab is unread, currentTab
    * is left as it was. refreshTab is not called here.
    */
   public final void selectUnread() {
      int index = 0;

      while(true) {
         if(index < this.tabs.size()) {
            if(!((ChatLogPanel)this.tabs.elementAt(index)).unread) {
               ++index;
               continue;
            }

            this.currentTab = index;
         }

         return;
      }
   }

   public ChatScreen() {
      this.tabs = new Vector();
      // The panel leaves 20 pixels on each side, for example 200 wide on a 240 pixel screen,
      // matching panelX = 20.
      panelWidth = va.screenWidth - 40;
      panelHeight = va.screenHeight - Widget.bottomMargin - 35;
      panelX = 20;
      // Centres the panel vertically within the area above Widget.bottomMargin.
      panelY = (va.screenHeight - Widget.bottomMargin) / 2 - panelHeight / 2;
      this.inputField = new Button();
      this.inputField.x = panelX + 4;
      // The field is panelWidth - 10 wide, which leaves 4 pixels on the left and 6 on the right
      // inside the panel, and it sits 4 pixels above the panel's bottom edge.
      this.inputField.width = va.screenWidth - (panelX << 1) - 10;
      this.inputField.height = Widget.lineHeight + 2;
      this.inputField.y = panelY + panelHeight - this.inputField.height - 4;
      this.inputField.focused = true;
      this.inputField.setMaxLength(40);
      this.closeCommand = new Message3("Đóng", new RetryAction2(this));
      // The inbox tab is made with partner id -1 and closeCommand; its view is then 20 pixels
      // taller than other tabs.
      this.inboxTab = new ChatLogPanel("Tin đến", -1, null, this.closeCommand, false);
      this.inboxTab.viewHeight += 20;
      this.tabs.addElement(this.inboxTab);
      this.currentTab = 0;
      this.leftCommand = new Message3("Menu", new ConversationMenuAction(this));
      this.refreshTab();
   }

   /**
    * Syncs the screen with the current tab and recalculates the strip's scroll. currentTab must be
    * a valid index.
    */
   private void refreshTab() {
      this.getTab(this.currentTab).unread = false;
      // The screen's right command takes the tab's leftCommand and the centre command takes the
      // tab's rightCommand.
      this.rightCommand = this.getTab(this.currentTab).leftCommand;
      this.centerCommand = this.getTab(this.currentTab).rightCommand;
      this.inputField.setText(this.getTab(this.currentTab).draft);
      this.inputVisible = this.getTab(this.currentTab).hasInput;
      this.getTab(this.currentTab).unread = false;
      int width;
      // The current tab is as wide as its title plus 8 pixels, with a minimum of 40 pixels.
      tabWidth = width = FontRenderer.instance.stringWidth(this.getTab(this.currentTab).title) + 8;
      if(width < 40) {
         tabWidth = 40;
      }

      // number of tabs that fit beside the current one
      int fitCount = (panelWidth - tabWidth - tabHeight) / tabHeight;
      // Each other tab takes tabHeight pixels of the strip, for example (200 - 40 - 15) / 15 = 9
      // with panelWidth 200 and tabWidth 40. With more than 9 tabs, only the 9 before the current
      // one are shown, starting at currentTab - 9 and clamped at 0.
      if(this.tabs.size() > fitCount) {
         visibleTabCount = fitCount;
         this.firstVisibleTab = this.currentTab - visibleTabCount;
         if(this.firstVisibleTab < 0) {
            this.firstVisibleTab = 0;
         }

      } else {
         // When every tab fits, all tabs other than the current one count as visible and no
         // scrolling is applied.
         visibleTabCount = this.tabs.size() - 1;
         this.firstVisibleTab = 0;
      }
   }

   /**
    * Stores the half-typed text in the current tab so that refreshTab can restore it when the user
    * returns to that tab.
    */
   private void saveInput() {
      this.getTab(this.currentTab).draft = this.inputField.getText();
   }

   /**
    * Routes an incoming message to its partner's tab and creates the tab on first contact. The tab
    * is always marked unread, even when it is the current one.
    */
   public final void addMessage(int partnerId, String name, String text) {
      ChatLogPanel tab;
      if((tab = this.findTab(partnerId)) == null) {
         // Partner id 0 gets a tab with closeCommand and no chat command, like the inbox tab;
         // every other id gets a tab with a Chat command and the input field's command.
         if(partnerId == 0) {
            tab = new ChatLogPanel(name, partnerId, null, this.closeCommand, false);
         } else {
            tab = new ChatLogPanel(name, partnerId, new Message3("Chat", new ChatAction(this)), this.inputField.command, true);
         }

         this.addTab(tab);
      } else {
         tab.unread = true;
      }

      tab.appendNamed(name, text);
      tab.unread = true;
   }

   protected final void sendMessage() {
      // at most one message every 3 seconds
      if(!this.inputField.getText().equals("") && System.currentTimeMillis() / 1000L - this.lastSendTime >= 3L) {
         // For example, with lastSendTime 100 a send at second 102 is ignored and the typed text
         // is kept; at second 103 it goes out.
         this.lastSendTime = (int)(System.currentTimeMillis() / 1000L);
         ChatLogPanel tab = this.getTab(this.currentTab);
         String message = this.inputField.getText();
         ServerSender.getInstance().sendPrivateMessage(tab.partnerId, message);
         this.inputField.setText("");
         // The sent text is echoed into the tab locally, prefixed with the session's own name.
         tab.appendLine(new StringBuffer(String.valueOf(GameMidlet2.session.name)).append(": ").append(message).toString());
      }
   }

   /**
    * Linear search by partner id that returns the first match, or null when none matches.
    */
   private ChatLogPanel findTab(int partnerId) {
      for(int index = 0; index < this.tabs.size(); ++index) {
         if(((ChatLogPanel)this.tabs.elementAt(index)).partnerId == partnerId) {
            return (ChatLogPanel)this.tabs.elementAt(index);
         }
      }

      return null;
   }

   public final ChatLogPanel getTab(int index) {
      return (ChatLogPanel)this.tabs.elementAt(index);
   }

   public final void paint(Graphics graphics) {
      // The previous widget is painted first, so the chat panel appears on top of it.
      this.previous.paint(graphics);
      // Cancels any translation left by the previous widget, so the panel is drawn in screen
      // coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      // Colour slots as used below: 0 panel fill, 1 panel border and highlight, 2 shadow and tab
      // outline, 3 blinking unread tab, 4 normal tab, 5 current tab and content fill, 6 outline of
      // tabs left of the current one.
      int[] colors = va.background.getColors();
      graphics.setClip(panelX, panelY, panelWidth, panelHeight);
      graphics.setColor(colors[0]);
      graphics.fillRect(panelX, panelY, panelWidth - 1, panelHeight - 1);
      graphics.setColor(colors[1]);
      graphics.drawRect(panelX, panelY, panelWidth - 1, panelHeight - 1);
      graphics.setColor(colors[2]);
      // Draws one-pixel shadow lines along the panel's right and bottom edges.
      graphics.fillRect(panelX + panelWidth - 1, panelY + 1, 1, panelHeight - 1);
      graphics.fillRect(panelX + 1, panelY + panelHeight - 1, panelWidth - 1, 1);
      // tabs are laid out side by side, shifted left by the scrolled-out ones
      int tabX = panelX + 2 - this.firstVisibleTab * tabHeight;
      // With firstVisibleTab 3 and tabHeight 15, tab 3 is drawn at panelX + 2 and tab 4 at panelX
      // + 17. The tabs overlap because each is tabWidth wide.
      int tabY = panelY + 2;

      int index;
      // Tabs left of the current one are painted in ascending order, so each one covers its left
      // neighbour, and only their prefix text is drawn.
      for(index = this.firstVisibleTab; index < this.currentTab; ++index) {
         // Unread tabs blink, showing the unread colour on 5 of every 10 frames.
         if(this.getTab(index).unread && va.frameCounter % 10 < 5) {
            graphics.setColor(colors[3]);
         } else {
            graphics.setColor(colors[4]);
         }

         graphics.fillRect(tabX + index * tabHeight, tabY, tabWidth, 20);
         graphics.setColor(colors[6]);
         graphics.drawRect(tabX + index * tabHeight, tabY, tabWidth, 20);
         FontRenderer.instance.drawString(graphics, this.getTab(index).prefix, tabX + index * tabHeight + 4, tabY + 2, 0);
      }

      // tabs right of the current one are drawn back to front so they overlap correctly
      for(index = this.firstVisibleTab + visibleTabCount; index >= this.currentTab && index < this.tabs.size(); --index) {
         if(this.getTab(index).unread && va.frameCounter % 10 < 5) {
            graphics.setColor(colors[3]);
         } else {
            graphics.setColor(colors[4]);
         }

         int lift;
         // The current tab is raised by 2 pixels and filled in the content colour, so it reads as
         // part of the content area below.
         if(index == this.currentTab) {
            lift = 2;
            graphics.setColor(colors[5]);
         } else {
            lift = 0;
         }

         graphics.fillRect(tabX + index * tabHeight, tabY - lift, tabWidth, 20);
         graphics.setColor(colors[2]);
         graphics.drawRect(tabX + index * tabHeight, tabY - lift, tabWidth, 20);
         if(index != this.currentTab) {
            // Tabs right of the current one show their suffix text near their right edge; only the
            // current tab shows its full title.
            FontRenderer.instance.drawString(graphics, this.getTab(index).suffix, tabX + index * tabHeight + tabWidth - 3, tabY + 2, 1);
         } else {
            graphics.setColor(colors[1]);
            graphics.fillRect(tabX + index * tabHeight + tabWidth, tabY - lift, 1, 20);
            FontRenderer.instance.drawString(graphics, this.getTab(index).title, tabX + index * tabHeight + tabWidth / 2, tabY + 2 - lift, 2);
         }
      }

      graphics.setColor(colors[5]);
      graphics.fillRect(panelX + 2, panelY + 22, panelWidth - 5, panelHeight - 25);
      graphics.setColor(colors[2]);
      graphics.drawRect(panelX + 2, panelY + 22, panelWidth - 5, panelHeight - 25);
      graphics.setColor(colors[1]);
      graphics.fillRect(panelX + 2 + panelWidth - 5, panelY + 23, 1, panelHeight - 25);
      graphics.fillRect(panelX + 3, panelY + 22 + panelHeight - 25, panelWidth - 6, 1);
      graphics.setColor(colors[5]);
      // Covers the content border beneath the current tab, joining the tab to the content area.
      graphics.fillRect(panelX + 3 + this.currentTab * tabHeight - this.firstVisibleTab * tabHeight, panelY + 22, tabWidth - 1, 1);
      // Moves the origin to the content area's top-left corner, so the tab paints in local
      // coordinates inside a clip below the strip.
      graphics.translate(panelX, panelY + 22);
      graphics.setClip(0, 0, panelWidth, panelHeight - 22);
      this.getTab(this.currentTab).paint(graphics);
      if(this.inputVisible) {
         // The input field holds absolute coordinates, so the translation is cleared before
         // painting it.
         graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
         this.inputField.paint(graphics);
      }

      super.paint(graphics);
   }

   public final void onPressed(int key) {
      // Key -3 goes to the previous tab and -4 to the next, both wrapping around; the draft is
      // saved before the switch and refreshTab loads the new tab's draft.
      if(key == -3) {
         this.saveInput();
         --this.currentTab;
         if(this.currentTab < 0) {
            this.currentTab = this.tabs.size() - 1;
         }

         this.refreshTab();
         this.getTab(this.currentTab).refreshLayout();
      }

      if(key == -4) {
         this.saveInput();
         ++this.currentTab;
         if(this.currentTab >= this.tabs.size()) {
            this.currentTab = 0;
         }

         this.refreshTab();
         this.getTab(this.currentTab).refreshLayout();
      }

      // The key also reaches the input field, but only when the current tab shows one.
      if(this.inputVisible) {
         this.inputField.handleKey(key);
      }

      super.onPressed(key);
   }

   public final void handleInput() {
      // While held, key 2 scrolls the current tab by -1 and key 8 by +1 on each frame.
      if(va.keyHeld[2]) {
         this.getTab(this.currentTab).scroll(-1);
      }

      if(va.keyHeld[8]) {
         this.getTab(this.currentTab).scroll(1);
      }

      super.handleInput();
   }

   public final void update() {
      if(this.inputVisible) {
         this.inputField.update();
      }

      // The widget underneath keeps updating while the chat overlay is open.
      this.previous.update();
   }

   /**
    * Clamps currentTab to the last tab when the removed tab was at or past the end of the list.
    */
   public final void removeTab(ChatLogPanel tab) {
      this.tabs.removeElement(tab);
      if(this.currentTab >= this.tabs.size()) {
         this.currentTab = this.tabs.size() - 1;
      }

      this.refreshTab();
   }

   public final void openChat(int partnerId, String name) {
      ChatLogPanel tab;
      if((tab = this.findTab(partnerId)) == null) {
         tab = new ChatLogPanel(name, partnerId, new Message3("Chat", new ChatAction(this)), this.inputField.command, true);
         this.addTab(tab);
         tab.appendLine(new StringBuffer("Bắt đầu chat với ").append(name).toString());
      }

      // Selects the tab by identity, so a tab that already existed is brought to the front without
      // a new start line.
      for(int index = 0; index < this.tabs.size(); ++index) {
         if(this.tabs.elementAt(index) == tab) {
            this.currentTab = index;
            break;
         }
      }

      this.refreshTab();
   }

   private void addTab(ChatLogPanel tab) {
      this.tabs.addElement(tab);
      this.refreshTab();
   }

   /**
    * Repeats the static initializer, restoring the default tab sizes that refreshTab divides by.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nq");
      tabWidth = 20;
      tabHeight = 15;
   }

   /**
    * Resets all layout statics and drops the singleton, so the next getInstance builds a new
    * screen.
    */
   public static void staticSuperCleaningRoutine() {
      panelX = 0;
      panelY = 0;
      tabWidth = 0;
      panelWidth = 0;
      panelHeight = 0;
      visibleTabCount = 0;
      tabHeight = 0;
      instance = null;
   }
}
