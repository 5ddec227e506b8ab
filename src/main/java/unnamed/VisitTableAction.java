/*
 * Asks the player for a table number by passing the owning menu's table list to
 * GameManager.askTableNumber.
 */
package unnamed;

import calrarel.CalraRel;

final class VisitTableAction implements Action2 {
  private TableMenuAction owner;

  public final void execute() {
    GameManager.askTableNumber(this.owner.tableList);
  }

  VisitTableAction(TableMenuAction owner) {
    this.owner = owner;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tp");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tp");
  }
}
