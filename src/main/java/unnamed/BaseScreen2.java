/*
 * Base for full-screen views. It holds three soft-key commands (left, right and center), paints
 * the bottom strip with those keys, and turns taps and key presses into the commands' tasks. While
 * the chat panel is visible, its close, chat and delete buttons replace the screen's own commands,
 * both when painting and when handling input. Static fields shared by every screen hold the button
 * hit areas and the slide and spring animation state, which updateShake advances each time it is
 * called. The buttons array is allocated at class load, and layoutButtons must fill it before
 * handleInput reads the buttons' positions.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public abstract class BaseScreen2 {
  public boolean ready = false;
  /**
   * Line height of the normal font plus 6 pixels, set at class load.
   */
  public static int cellHeight;
  public static Image background;
  public static int buttonHeight;
  public static int targetShift;
  public static int shift;
  private static int shakeVelocity;
  private static int shakeForce;
  public static int slideOffset;
  public static int slideX;
  public static int slideY;
  /**
   * Hit areas for the three soft keys. Index 0 is the left corner and runs leftCommand, index 1 is
   * near the center and runs rightCommand, and index 2 is the right corner and runs centerCommand.
   * The array is null after staticSuperCleaningRoutine until it is rebuilt.
   */
  public static Interpolator[] buttons;
  public TaskEntry leftCommand;
  public TaskEntry rightCommand;
  protected TaskEntry centerCommand;

  /**
   * Places each 40-pixel-wide key 24 pixels above the bottom edge. For example, a 240x320 screen
   * with centerX 120 gets x = 0, 100 and 200 at y = 296.
   */
  public static void layoutButtons() {
    buttons[0] = new Interpolator(0, Game.screenHeight - 24);
    buttons[1] = new Interpolator(Game.centerX - 20, Game.screenHeight - 24);
    buttons[2] = new Interpolator(Game.screenWidth - 40, Game.screenHeight - 24);
    if(Game.screenWidth > 200) {
      buttonHeight = 25;
    } else {
      buttonHeight = 15;
    }

  }

  public void onShow() {
    // Pending key flags are cleared first, so presses left over from the previous screen are not
    // read by this one.
    Game.clearKeys();
    Game.currentScreen = this;
    GameCanvas.instance.setFullScreenMode(true);
  }

  public void paint(Graphics graphics) {
    // Undoes any translation left by earlier drawing and reopens the clip to the whole screen
    // before the strip and keys are drawn.
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    Game.renderer.drawBottomStrip(graphics);
    // an open chat panel replaces the screen's soft keys
    if(ChatPanel.getInstance().visible) {
      Game.renderer.drawSoftKeys(graphics, ChatPanel.getInstance().closeButton, ChatPanel.getInstance().chatButton, ChatPanel.getInstance().deleteButton);
    } else {
      Game.renderer.drawSoftKeys(graphics, this.leftCommand, this.rightCommand, this.centerCommand);
    }

  }

  /** The screen is opened from another (the one to go back to: the screens that have a way back keep it). */
  public void enter(BaseScreen2 from) {
    this.onShow();
  }

  public abstract void update();

  /**
   * Each key flag is cleared before its command runs, so one press runs a command only once. A tap
   * is checked against all three hit areas.
   */
  public void handleInput() {
    if(Game.pointerDown) {
      for(int button = 0; button < 3; ++button) {
        // The hit box is 40x22, measured from the button's stored position.
        if(Game.hitTest(buttons[button].x, buttons[button].y, 40, 22)) {
          switch(button) {
          case 0:
            if(ChatPanel.getInstance().visible) {
              ChatPanel.getInstance().closeButton.task.execute();
            } else if(this.leftCommand != null && this.leftCommand.task != null) {
              this.leftCommand.task.execute();
            }
            break;
          case 1:
            if(ChatPanel.getInstance().visible) {
              ChatPanel.getInstance().chatButton.task.execute();
            } else if(this.rightCommand != null && this.rightCommand.task != null) {
              this.rightCommand.task.execute();
            } else if(this.leftCommand != null && this.leftCommand.task != null && !(Game.currentScreen instanceof BaseScreen)) {
              this.leftCommand.task.execute();
            }
            break;
          case 2:
            if(ChatPanel.getInstance().visible) {
              ChatPanel.getInstance().deleteButton.task.execute();
            } else if(this.centerCommand != null && this.centerCommand.task != null) {
              this.centerCommand.task.execute();
            }
          }
        }
      }
    }

    // Key 5 does the same as tapping button 1.
    if(Game.keys[5]) {
      Game.keys[5] = false;
      if(ChatPanel.getInstance().visible) {
        ChatPanel.getInstance().chatButton.task.execute();
      } else if(this.rightCommand != null && this.rightCommand.task != null) {
        this.rightCommand.task.execute();
      } else if(this.leftCommand != null && this.leftCommand.task != null && !(Game.currentScreen instanceof BaseScreen)) {
        this.leftCommand.task.execute();
      }
    }

    // Key 12 does the same as tapping button 0.
    if(Game.keys[12]) {
      Game.keys[12] = false;
      if(ChatPanel.getInstance().visible) {
        ChatPanel.getInstance().closeButton.task.execute();
      } else if(this.leftCommand != null && this.leftCommand.task != null) {
        this.leftCommand.task.execute();
      }
    }

    // With useKeyRelease set, key 13 acts when the key is released, read from keysReleased;
    // otherwise it acts when the key is pressed.
    if(Game.useKeyRelease) {
      if(Game.keysReleased[13]) {
        Game.keysReleased[13] = false;
        if(ChatPanel.getInstance().visible) {
          ChatPanel.getInstance().deleteButton.task.execute();
        } else if(this.centerCommand != null && this.centerCommand.task != null) {
          this.centerCommand.task.execute();
        }
      }
    } else if(Game.keys[13]) {
      Game.keys[13] = false;
      if(ChatPanel.getInstance().visible) {
        ChatPanel.getInstance().deleteButton.task.execute();
      } else if(this.centerCommand != null && this.centerCommand.task != null) {
        this.centerCommand.task.execute();
      }
    }

  }

  public void onKey(int key) {
  }

  public static void updateShake() {
    // slide offsets halve every frame until they reach zero
    if(slideX != 0) {
      // The offset moves half of the way to zero each frame. For example, -240 becomes -120, -60,
      // -30, -15, -8, -4, -2 and then -1.
      slideX += -slideX >> 1;
    }

    // At -1 the step -(-1)>>1 is 0, so the value would stay at -1; it is set to zero here.
    // Positive values reach zero on their own, because -1>>1 is -1.
    if(slideX == -1) {
      slideX = 0;
    }

    if(slideY != 0) {
      slideY += -slideY >> 1;
    }

    if(slideY == -1) {
      slideY = 0;
    }

    // fixed-point spring towards the target shift
    if(shift != targetShift) {
      // The force is four times the gap to the target, and shift moves by velocity/16. Only the
      // low 4 bits of velocity are carried over. For example, with target 10, shift 0 and velocity
      // 0: force 40, velocity 40, shift becomes 2, and velocity becomes 8.
      shakeForce = targetShift - shift << 2;
      shakeVelocity += shakeForce;
      shift += shakeVelocity >> 4;
      shakeVelocity &= 15;
    }

  }

  public void slideFromRight() {
    // The screen starts one screen width to the left, and updateShake eases it back toward 0.
    slideX = -Game.screenWidth;
  }

  public void slideFromLeft() {
    // The start offset is twice the screen width; updateShake halves it toward 0.
    slideX = Game.screenWidth << 1;
  }

  /**
   * Repeats the static initializer's work so the statics can be rebuilt after
   * staticSuperCleaningRoutine. Fonts.normalFont must already be loaded. The new array's entries
   * stay null until layoutButtons runs.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("u");
    cellHeight = Fonts.normalFont.getLineHeight() + 6;
    buttons = new Interpolator[3];
  }

  /**
   * Resets the statics to their defaults but leaves cellHeight as it is. Because buttons becomes
   * null, call staticClinitSuperClone and layoutButtons again before any input is handled.
   */
  public static void staticSuperCleaningRoutine() {
    buttonHeight = 0;
    background = null;
    targetShift = 0;
    shift = 0;
    shakeVelocity = 0;
    shakeForce = 0;
    slideOffset = 0;
    slideX = 0;
    slideY = 0;
    buttons = null;
  }

  static {
    calrarel.CalraRel.classLoaded("u");
    cellHeight = Fonts.normalFont.getLineHeight() + 6;
    buttons = new Interpolator[3];
  }
}
