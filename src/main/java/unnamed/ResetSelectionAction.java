package unnamed;

import calrarel.CalraRel;

final class ResetSelectionAction implements Action {
   private BattleState state;

   static {
      CalraRel.classLoaded("ic");
   }

   ResetSelectionAction(BattleState state) {
      this.state = state;
   }

   public final void execute() {
      this.state.selectedIndex = -1;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ic");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
