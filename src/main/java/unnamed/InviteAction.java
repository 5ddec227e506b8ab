package unnamed;

import calrarel.CalraRel;

final class InviteAction implements Action {
   final TableView owner;
   private final int tableIndex;

   static {
      CalraRel.classLoaded("ea");
   }

   InviteAction(TableView owner, int tableIndex) {
      this.owner = owner;
      this.tableIndex = tableIndex;
   }

   public final void execute() {
      Game.dialog.showDialog("Số khác", new OtherNumberAction(this, this.tableIndex), 1);
      Game.activeDialog = Game.dialog;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ea");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
