/*
 * Shows a text message on top of the screen. show sizes an inner TextFrame to its content, and
 * paint draws a centred box with a background, a border, a footer caption and the frame. handleKey
 * scrolls the frame and closeOnKey hides it. The visible flag gates paint and both key handlers,
 * so they do nothing before show runs or after the box closes. Colours come from the static
 * arrays, which staticSuperCleaningRoutine nulls and staticClinitSuperClone recreates; paint needs
 * them non-null.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Класс окна сообщения поверх всех фреймов.
 */
public final class MessageBox {
  public boolean visible;
  public TextFrame frame;
  public Font font;
  private int width;
  private int height;

  public static short[] backgroundColor;
  public static short[] textColor;

  static {
    CalraRel.classLoaded("xw");
    backgroundColor = new short[3];
    textColor = new short[3];
  }

  public MessageBox() {
    this.visible = false;
    this.frame = new TextFrame(1, 1);
    this.font = KeyMap.getFont(0);
  }

  public final void show(String title, String text) {
    if (GameState2.rotated) {
      this.width = GameState2.screenHeight;
      this.height = GameState2.screenWidth;
    } else {
      this.width = GameState2.screenWidth;
      this.height = GameState2.screenHeight;
    }
    // Starts from the logical screen minus a fifth in each direction, with dimensions swapped when
    // rotated; for example, 240x320 gives a frame of at most 192 by 256.
    this.width -= this.width / 5;
    this.height -= this.height / 5;

    frame.setSize(this.width, this.height);
    frame.setText(title, text);
    // The frame is sized twice: the large size lets setText lay out the text, then the box shrinks
    // to the content size the frame reports.
    int[] contentSize = frame.getContentSize();
    this.width = contentSize[0];
    this.height = contentSize[1];
    frame.setSize(this.width, this.height);
    // Adds room below the text for one line of the footer caption plus a two-pixel gap.
    this.height += 2 + this.font.getHeight();

    // окно теперь видимо
    visible = true;
  }

  public final void paint(Graphics g) {
    if (!visible) {
      return;
    }

    frame.setColor(textColor[0], textColor[1], textColor[2]);
    int x = 0;
    int y = 0;

    if (!GameState2.rotated) {
      // The box spans width+4 by height+4 from x,y, so subtracting 2 centres the padded rectangle
      // rather than the content.
      x = (GameState2.screenWidth - this.width) / 2 - 2;
      y = (GameState2.screenHeight - this.height) / 2 - 2;
    } else {
      x = (GameState2.screenHeight - this.width) / 2 - 2;
      y = (GameState2.screenWidth - this.height) / 2 - 2;
    }

    g.setColor(backgroundColor[0], backgroundColor[1], backgroundColor[2]);
    g.fillRect(x, y, this.width + 4, this.height + 4);

    g.setColor(textColor[0], textColor[1], textColor[2]);
    g.setFont(this.font);
    // The footer caption is centred horizontally and bottom-aligned inside the padded box.
    g.drawString(StringTable.texts[86],
            x + (this.width + 4 - this.font.stringWidth(StringTable.texts[86])) / 2,
            y + this.height + 4 - this.font.getHeight(), 0);
    g.drawRect(x, y, this.width + 4, this.height + 4);

    // The frame is drawn inset by the two-pixel padding, inside the border.
    frame.paint(g, x + 2, y + 2);
  }

  public final void handleKey(int key, int action) {
    if (!visible) {
      return;
    }

    // клавиша 2 или действие UP
    if (key == Canvas.KEY_NUM2 || action == Canvas.UP
            ) {
      frame.scrollUp();
    } else {
      // клавиша 8 или действие DOWN
      if (key == Canvas.KEY_NUM8 || action == Canvas.DOWN
              ) {
        frame.scrollDown();
      }
    }
  }

  public final void closeOnKey(int key, int action) {
    if (!visible) {
      return;
    }

    // клавиша 5, действие FIRE или клавиша подтверждения
    if (key == Canvas.KEY_NUM5 || action == Canvas.FIRE
            || key == KeyMap.confirmKey
            ) {
      // Closing also clears the frame, so a later show must supply the text again.
      this.visible = false;
      frame.clear();
    }
  }

  /**
   * Повторная инициализация статических полей.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("xw");
    backgroundColor = new short[3];
    textColor = new short[3];
  }

  public static void staticSuperCleaningRoutine() {
    backgroundColor = null;
    textColor = null;
  }
}
