package unnamed;

import calrarel.CalraRel;

final class SlotAction implements Action {
   private TableView owner;
   private final int slot;

   static {
      CalraRel.classLoaded("dz");
   }

   SlotAction(TableView owner, int slot) {
      this.owner = owner;
      this.slot = slot;
   }

   public final void execute() {
      jh.sendBetFor(this.owner.board, this.slot + jh.getCurrentBet(this.owner.board));
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dz");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
