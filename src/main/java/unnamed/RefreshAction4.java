/*
 * Action that, when executed, calls refresh on the GameScreen passed to its constructor.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshAction4 implements Action2 {
   private GameScreen screen;

   static {
      CalraRel.classLoaded("ny");
   }

   public final void execute() {
      this.screen.refresh();
   }

   RefreshAction4(GameScreen screen) {
      this.screen = screen;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ny");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
