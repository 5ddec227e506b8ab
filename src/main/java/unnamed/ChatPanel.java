/*
 * Keeps one shared chat input box along the bottom of the screen. show passes each key press to
 * the box, and once the box holds text it stores the listener and marks the panel visible.
 */
package unnamed;

import calrarel.CalraRel;

public final class ChatPanel {
  private static ChatPanel instance;
  ChatListener listener;

  public boolean visible = false;

  public BoxLayout panel;
  public TaskEntry closeButton;
  public TaskEntry chatButton;
  public TaskEntry deleteButton;

  long lastTime = 0;

  static {
    CalraRel.classLoaded("kq");
  }

  public static ChatPanel getInstance() {
    if (instance == null) {
      return instance = new ChatPanel();
    }

    return instance;
  }

  protected ChatPanel() {
    this.closeButton = new TaskEntry("Đóng", new jr(this));
    this.chatButton = new TaskEntry("Chat", new ThrottledSendAction(this));
    this.deleteButton = new TaskEntry("Xóa", new DeleteChatAction(this));

    this.panel = new BoxLayout();
    this.panel.x = 2;

    // Sits one cell plus 30 pixels above the bottom edge: with height 320 and cellHeight 20 that
    // is y 270, and screens under 200 pixels tall move it 10 lower.
    this.panel.y = Game.screenHeight - BaseScreen2.cellHeight - 30;
    if (Game.screenHeight < 200) {
      this.panel.y += 10;
    }

    this.panel.width = GameCanvas.instance.getScreenWidth() - 4;
    this.panel.height = BaseScreen2.cellHeight + 2;
    this.panel.fillParent = true;
    this.panel.setMaxLength(40);
  }

  public final void show(int keyCode, ChatListener chatListener) {
    this.panel.onKey(keyCode);

    // Keys that leave the box empty keep the panel hidden and the earlier listener in place.
    if (!panel.getText().equals("")) {
      this.listener = chatListener;
      this.visible = true;
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kq");
  }

  public static void staticSuperCleaningRoutine() {
    instance = null;
  }

}
