/*
 * Action that, when executed, passes ItemGridScreen.getSelected for its screen to that same
 * screen's onItemSelected.
 */
package unnamed;

import calrarel.CalraRel;

final class nu implements Action2 {
   private ItemGridScreen screen;

   static {
      CalraRel.classLoaded("nu");
   }

   public final void execute() {
      this.screen.onItemSelected(ItemGridScreen.getSelected(this.screen));
   }

   nu(ItemGridScreen screen) {
      this.screen = screen;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nu");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
