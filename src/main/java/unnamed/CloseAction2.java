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
    PopupMenuScreen.getPreviousScreen(screen).show();
    PopupMenuScreen.clearButtons(screen, (Button[]) null);
    PopupMenuScreen.clearLabels(screen, (String[]) null);
    screen.rightCommand = null;
    PopupMenuScreen.clearPreviousScreen(screen, (Widget) null);
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qg");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
