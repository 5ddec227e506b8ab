/*
 * Ticker that scrolls queued messages one at a time across a 16-pixel strip at the top of the
 * screen. Each update moves the text 2 pixels left, and once it has moved its own width past the
 * left edge the next message starts from the right. The widget removes itself when the queue
 * empties.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ToastMessage extends BaseWidget {
  private	Vector	messages;

  private int	offsetX;
  private	int	maxOffset;

  static {
    CalraRel.classLoaded("kp");
  }

  public ToastMessage() {
    messages = new Vector();
  }

  public final void show() {
    boolean found = false;

    // Only one ticker is shown at a time: if any ToastMessage is already listed, this one is not
    // added.
    for (int i = 0; i < Game.widgets.size(); i++) {
      BaseWidget widget = (BaseWidget)Game.widgets.elementAt(i);

      if (widget instanceof ToastMessage) {
        found = true;
        break;
      }
    }
    if (!found) {
      super.show();
    }
  }

  public final void addMessage(String message) {
    if (messages.size() == 0) {
      // Start and end offsets are set here only for the first message; later messages get theirs
      // when they reach the head of the queue.
      maxOffset = -Fonts.normalFont.getStringWidth(message);
      offsetX = Game.screenWidth;
    }
    messages.addElement(message);
  }

  public final void update() {
    offsetX -= 2;

    // A 100-pixel message on a 240-pixel screen runs from 240 until it drops below −100, which
    // takes 171 updates.
    if (offsetX < maxOffset) {
      offsetX = Game.screenWidth;
      messages.removeElementAt(0);

      if (messages.size() <= 0) {
        Game.widgets.removeElement(this);
      }
      else {
        maxOffset = -Fonts.normalFont.getStringWidth((String)messages.elementAt(0));
      }
    }
  }

  public final void paint(Graphics g) {
    g.translate(-g.getTranslateX(), -g.getTranslateY());

    g.setClip(0, 0, Game.screenWidth, Game.screenHeight);

    g.setClip(0, 0, Game.screenWidth, 16);

    g.translate(offsetX, 0);

    String message = (String)messages.elementAt(0);

    Fonts.normalFont.drawString(g, message, 10, 2, 0);
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kp");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
