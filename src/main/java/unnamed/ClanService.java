/*
 * Keeps the chat screen as one shared instance, made by getInstance: an inbox tab plus a tab per
 * correspondent, held in tabs. Incoming lines go through addMessage and openConversation, which
 * find or add the tab; each switch of tab runs refreshTab to copy that tab's commands, draft text
 * and input flag into the screen and to recompute how many tabs fit beside it. paint draws the
 * previous screen, then the panel, the overlapping tab headers, the current tab's lines and the
 * input box. Drafts survive switching because onKey saves the box into the old tab before moving.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * The chat screen: the inbox tab "Tin đến" (log: system notices and messages) and a tab per conversation, each a
 * ScrollTextPanel whose playerId is the other player's id (0: a system tab). Left and right switch tabs; the text field
 * under a conversation sends to that player, at most once every 3 seconds. panelWidth and panelHeight are the
 * panel's size, by which ScrollTextPanel wraps and scrolls.
 */
public final class ClanService extends BaseScreen2 {
    /**
     * The only instance, built lazily by getInstance and dropped by staticSuperCleaningRoutine.
     */
    private static ClanService instance;
    public static int panelWidth;
    public static int panelHeight;
    private static int panelX;
    private static int panelY;
    private static int tabWidth;
    private static int tabHeight;
    /**
     * How many tabs besides the current one are drawn, and what scrollOffset is counted back from.
     */
    private static int visibleTabCount;

    /**
     * Index 0 is always the inbox log; the actions that close tabs only act when currentTab is
     * above 0.
     */
    private Vector tabs = new Vector();
    public ScrollTextPanel log;
    public int currentTab;
    BaseScreen2 previous;
    BoxLayout input;
    TaskEntry closeCommand;
    private TaskEntry inputCommand;
    /**
     * Index of the first tab drawn; paint shifts every header left by this many tab steps.
     */
    private int scrollOffset = 0;
    /**
     * Seconds since the epoch of the last send (or of open), which sendMessage compares against
     * for its 3 second limit.
     */
    private int lastSendTime = 0;
    private boolean inputVisible = true;

    static {
        CalraRel.classLoaded("cv");
        tabWidth = 20;
        tabHeight = 15;
    }

    public static ClanService getInstance() {
        if (instance == null) {
            instance = new ClanService();
        }
        return instance;
    }

    public ClanService() {
        panelWidth = Game.screenWidth - 40;
        // The panel fills the screen above the soft keys, less 35 pixels, and panelY centres it in
        // that area.
        panelHeight = Game.screenHeight - BaseScreen2.buttonHeight - 35;
        panelX = 20;
        panelY = (Game.screenHeight - BaseScreen2.buttonHeight) / 2 - panelHeight / 2;
        this.input = new BoxLayout();
        this.input.x = panelX + 4;
        this.input.width = Game.screenWidth - (panelX << 1) - 10;
        this.input.height = BaseScreen2.cellHeight + 2;
        // The box sits inside the panel's bottom edge with a 4 pixel margin.
        this.input.y = panelY + panelHeight - this.input.height - 4;
        this.input.active = true;
        this.input.setMaxLength(40);
        this.closeCommand = new TaskEntry("\u0110\u00f3ng", new ChatTabAction(this, ChatTabAction.CLOSE));
        this.inputCommand = new TaskEntry("Nh\u1eadp", new ChatTabAction(this, ChatTabAction.INPUT));
        // The inbox gets playerId -1, so findTab never matches it: a system message with playerId
        // 0 opens its own tab instead of landing here.
        this.log = new ScrollTextPanel("Tin \u0111\u1ebfn", -1, null, this.closeCommand, false);
        this.log.viewHeight += 20;
        this.tabs.addElement(this.log);
        this.currentTab = 0;
        this.leftCommand = new TaskEntry("Menu", new ChatTabAction(this, ChatTabAction.MENU));
        // Run once so the soft keys and tab sizes match the inbox before the first paint.
        this.refreshTab();
    }

    /** Shows the chat over the given screen, which it goes back to on "Đóng". */
    public final void open(BaseScreen2 previous) {
        this.previous = previous;
        Game.widgets.removeElement(Game.counter);
        Game.counter.unreadCount = 0;
        this.refreshTab();
        // Setting lastSendTime to now means the first send is also held back for 3 seconds after
        // the chat opens.
        this.inputVisible = this.getTab(this.currentTab).hasInput;
        this.lastSendTime = (int) (System.currentTimeMillis() / 1000L);
        super.onShow();
    }

    /** Opens the first tab with unread lines. */
    public final void openUnreadTab() {
        for (int index = 0; index < this.tabs.size(); ++index) {
            if (this.getTab(index).unread) {
                this.currentTab = index;
                this.refreshTab(); // its soft keys and its input box
                return;
            }
        }
    }

    private void refreshTab() {
        ScrollTextPanel tab = this.getTab(this.currentTab);
        tab.unread = false;
        this.rightCommand = tab.leftTask;
        this.centerCommand = tab.rightTask;
        this.input.setText(tab.text);
        this.inputVisible = tab.hasInput;
        tabWidth = Fonts.normalFont.getStringWidth(tab.name) + 8;
        if (tabWidth < 40) {
            tabWidth = 40;
        }
        // the number of tabs that fit beside the current one
        int fitCount = (panelWidth - tabWidth - tabHeight) / tabHeight;
        if (this.tabs.size() > fitCount) {
            visibleTabCount = fitCount;
            this.scrollOffset = this.currentTab - visibleTabCount;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
        } else {
            // Everything fits, so all other tabs are drawn and nothing is scrolled out.
            visibleTabCount = this.tabs.size() - 1;
            this.scrollOffset = 0;
        }
    }

    private void saveInput() {
        // Keeps the half-typed text with the tab it was typed in; refreshTab puts it back into the
        // box.
        this.getTab(this.currentTab).text = this.input.getText();
    }

    /** A message from a player (playerId 0: the system) into that player's tab. */
    public final void addMessage(int playerId, String name, String text) {
        ScrollTextPanel tab = this.findTab(playerId);
        if (tab == null) {
            // A new tab goes through addTab, whose refreshTab resets the current tab's unread flag
            // and recomputes the tab layout; the new tab's own unread flag is then set.
            tab = this.newTab(playerId, name);
            this.addTab(tab);
        }
        tab.addNamedLine(name, text);
        tab.unread = true;
    }

    private ScrollTextPanel newTab(int playerId, String name) {
        // A system tab is built with only the close command and no input box; a player's tab gets
        // a send command, the input command and an input box.
        if (playerId == 0) {
            return new ScrollTextPanel(name, playerId, null, this.closeCommand, false);
        }
        return new ScrollTextPanel(name, playerId, new TaskEntry("Chat", new ChatTabAction(this, ChatTabAction.SEND)),
                this.inputCommand, true);
    }

    final void sendMessage() {
        long now = System.currentTimeMillis() / 1000L;
        // Empty text or a send under 3 seconds after the last one does nothing and leaves the text
        // in the box; e.g. last send at second 1000, a send at 1002 is ignored and one at 1003
        // goes out.
        if (!this.input.getText().equals("") && now - this.lastSendTime >= 3L) {
            this.lastSendTime = (int) now;
            ScrollTextPanel tab = this.getTab(this.currentTab);
            String message = this.input.getText();
            Bank.getInstance().sendPrivateMessage(tab.playerId, message);
            this.input.setText("");
            // The server is not expected to echo the message, so the sender's own line is added
            // locally with the local player's name.
            tab.addLine(new StringBuffer(String.valueOf(GameMidlet.localPlayer.name)).append(": ").append(message).toString());
        }
    }

    private ScrollTextPanel findTab(int playerId) {
        for (int index = 0; index < this.tabs.size(); ++index) {
            if (this.getTab(index).playerId == playerId) {
                return this.getTab(index);
            }
        }
        return null;
    }

    public final ScrollTextPanel getTab(int index) {
        return (ScrollTextPanel) this.tabs.elementAt(index);
    }

    /** Opens (or starts) the conversation with a player. */
    public final void openConversation(int playerId, String name) {
        ScrollTextPanel tab = this.findTab(playerId);
        if (tab == null) {
            tab = this.newTab(playerId, name);
            this.addTab(tab);
            tab.addLine(new StringBuffer("B\u1eaft \u0111\u1ea7u chat v\u1edbi ").append(name).toString());
        }
        this.currentTab = this.tabs.indexOf(tab);
        this.refreshTab();
    }

    final void removeTab(ScrollTextPanel tab) {
        this.tabs.removeElement(tab);
        // Removing the last tab while it is current moves the selection to the new last tab; a
        // removed tab before the current one shifts the rest down by one index.
        if (this.currentTab >= this.tabs.size()) {
            this.currentTab = this.tabs.size() - 1;
        }
        this.refreshTab();
    }

    private void addTab(ScrollTextPanel tab) {
        this.tabs.addElement(tab);
        this.refreshTab();
    }

    public final void paint(Graphics g) {
        if (this.previous != null) {
            this.previous.paint(g);
        }
        // Drops whatever translation the previous screen left so the panel is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        int[] colors = Game.renderer.getPalette();
        g.setClip(panelX, panelY, panelWidth, panelHeight);
        g.setColor(colors[0]);
        g.fillRect(panelX, panelY, panelWidth - 1, panelHeight - 1);
        g.setColor(colors[1]);
        g.drawRect(panelX, panelY, panelWidth - 1, panelHeight - 1);
        g.setColor(colors[2]);
        g.fillRect(panelX + panelWidth - 1, panelY + 1, 1, panelHeight - 1);
        g.fillRect(panelX + 1, panelY + panelHeight - 1, panelWidth - 1, 1);
        // tabs side by side, shifted left by the scrolled-out ones
        int tabX = panelX + 2 - this.scrollOffset * tabHeight;
        int tabY = panelY + 2;
        int index;
        for (index = this.scrollOffset; index < this.currentTab; ++index) {
            // Unread tabs blink: for 5 frames out of every 10 they take the highlight colour.
            g.setColor(this.getTab(index).unread && Game.frameCounter % 10 < 5 ? colors[3] : colors[4]);
            g.fillRect(tabX + index * tabHeight, tabY, tabWidth, 20);
            g.setColor(colors[6]);
            g.drawRect(tabX + index * tabHeight, tabY, tabWidth, 20);
            Fonts.normalFont.drawString(g, this.getTab(index).prefix, tabX + index * tabHeight + 4, tabY + 2, 0);
        }
        // the tabs right of the current one, back to front so that they overlap
        for (index = this.scrollOffset + visibleTabCount; index >= this.currentTab && index < this.tabs.size(); --index) {
            g.setColor(this.getTab(index).unread && Game.frameCounter % 10 < 5 ? colors[3] : colors[4]);
            int lift = 0;
            if (index == this.currentTab) {
                lift = 2;
                g.setColor(colors[5]);
            }
            g.fillRect(tabX + index * tabHeight, tabY - lift, tabWidth, 20);
            g.setColor(colors[2]);
            g.drawRect(tabX + index * tabHeight, tabY - lift, tabWidth, 20);
            if (index != this.currentTab) {
                Fonts.normalFont.drawString(g, this.getTab(index).suffix, tabX + index * tabHeight + tabWidth - 3, tabY + 2, 1);
            } else {
                g.setColor(colors[1]);
                g.fillRect(tabX + index * tabHeight + tabWidth, tabY - lift, 1, 20);
                Fonts.normalFont.drawString(g, this.getTab(index).name, tabX + index * tabHeight + tabWidth / 2, tabY + 2 - lift, 2);
            }
        }
        g.setColor(colors[5]);
        g.fillRect(panelX + 2, panelY + 22, panelWidth - 5, panelHeight - 25);
        g.setColor(colors[2]);
        g.drawRect(panelX + 2, panelY + 22, panelWidth - 5, panelHeight - 25);
        // The tab paints relative to the panel's content area just below the headers, clipped to
        // it.
        g.translate(panelX, panelY + 22);
        g.setClip(0, 0, panelWidth, panelHeight - 22);
        this.getTab(this.currentTab).paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        if (this.inputVisible) {
            this.input.paint(g);
        }
        Game.renderer.drawSoftKeys(g, this.leftCommand, this.rightCommand, this.centerCommand);
    }

    public final void onKey(int key) {
        // -3 moves to the previous tab and -4 to the next, wrapping at both ends; other keys go to
        // the input box only when this tab has one.
        if (key == -3 || key == -4) {
            this.saveInput();
            this.currentTab += key == -3 ? -1 : 1;
            if (this.currentTab < 0) {
                this.currentTab = this.tabs.size() - 1;
            }
            if (this.currentTab >= this.tabs.size()) {
                this.currentTab = 0;
            }
            this.refreshTab();
            // After refreshTab the newly current tab's own scroll state is brought up to date.
            this.getTab(this.currentTab).updateScroll();
            return;
        }
        if (this.inputVisible) {
            this.input.onKey(key);
        }
        super.onKey(key);
    }

    public final void handleInput() {
        // Keys 2 and 8 scroll the current tab by one line and are cleared so that they act once
        // per press.
        if (Game.keys[2]) {
            Game.keys[2] = false;
            this.getTab(this.currentTab).scroll(-1);
        }
        if (Game.keys[8]) {
            Game.keys[8] = false;
            this.getTab(this.currentTab).scroll(1);
        }
        super.handleInput();
    }

    public final void update() {
        if (this.inputVisible) {
            this.input.update();
        }
        if (this.previous != null) {
            // The screen underneath keeps running while the chat is shown over it.
            this.previous.update();
        }
    }

    public static void staticClinitSuperClone() {
        // Repeats the static initializer's assignments; it must run after
        // staticSuperCleaningRoutine and before the next getInstance, since refreshTab divides by
        // tabHeight, which the cleaning sets to 0.
        CalraRel.classLoaded("cv");
        tabWidth = 20;
        tabHeight = 15;
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        panelWidth = 0;
        panelHeight = 0;
        panelX = 0;
        panelY = 0;
        tabWidth = 0;
        tabHeight = 0;
        visibleTabCount = 0;
    }
}
