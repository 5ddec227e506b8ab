/*
 * Action that, when executed, calls goBack on the GameScreen passed to its constructor.
 */
package unnamed;

import calrarel.CalraRel;

final class BackAction implements Action2 {
   private GameScreen screen;

   static {
      CalraRel.classLoaded("nz");
   }

   public final void execute() {
      this.screen.goBack();
   }

   BackAction(GameScreen screen) {
      this.screen = screen;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nz");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
