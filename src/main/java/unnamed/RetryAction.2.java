package unnamed;

import calrarel.CalraRel;

final class RetryAction implements Action2 {
   private ItemGridScreen screen;

   static {
      CalraRel.classLoaded("nu");
   }

   public final void execute() {
      this.screen.updateScroll(ItemGridScreen.getSelected(this.screen));
   }

   RetryAction(ItemGridScreen screen) {
      this.screen = screen;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nu");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
