/*
 * Startup splash screen. Every frame it fills the screen with white and draws the logo. When
 * update has been called 60 times, it initializes va and shows the login screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MainScreen2 extends Widget {
  private int tick;
  public static MainScreen2 instance;

  public MainScreen2() {
    instance = this;
  }

  public final void update() {
    // after 60 frames the game is initialised and started
    if(this.tick == 60) {
      va.instance.init();
      va.loginScreen.show();
    }

    ++this.tick;
  }

  public final void paint(Graphics graphics) {
    graphics.setColor(16777215);
    graphics.fillRect(0, 0, va.screenWidth, va.screenHeight);
    va.background.drawLogo(graphics);
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tq");
  }

  public static void staticSuperCleaningRoutine() {
    instance = null;
  }

  static {
    calrarel.CalraRel.classLoaded("tq");
  }
}
