/*
 * Action that clears the shop's current selection to -1 through DialogManager.setCurrent, making
 * the call once per DialogManager.count.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetSelection implements Action2 {
  private DialogManager shop;

  static {
    CalraRel.classLoaded("kv");
  }

  ResetSelection(DialogManager shop) {
    this.shop = shop;
  }

  public final void execute() {
    for (int i = 0; i < DialogManager.count; i++) {
      DialogManager.setCurrent(this.shop, -1);
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kv");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
