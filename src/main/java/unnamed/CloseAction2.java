/*
 * Dismisses a popup menu screen: it shows the screen that was open before the popup, then clears
 * the popup's buttons, labels and right command, and finally its previous-screen reference.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseAction2 implements Action2 {

  private PopupMenuScreen screen;

  static {
    CalraRel.classLoaded("qg");
  }

  CloseAction2(PopupMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void execute() {
    // The previous screen must be fetched and shown before clearPreviousScreen runs at the end of
    // this method.
    PopupMenuScreen.getPreviousScreen(screen).show();
    PopupMenuScreen.clearButtons(screen, null);
    PopupMenuScreen.clearLabels(screen, null);
    screen.rightCommand = null;
    PopupMenuScreen.clearPreviousScreen(screen, null);
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qg");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
