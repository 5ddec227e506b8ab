package unnamed;

import calrarel.CalraRel;

final class OpenOfflineMenuAction implements Action {
   private LoginScreen screen;

   static {
      CalraRel.classLoaded("hv");
   }

   OpenOfflineMenuAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.active = false;
      this.screen.onlineMenu.active = false;
      this.screen.offlineMenu.active = false;
      this.screen.numberBox.active = true;
      this.screen.selectedNumber = this.screen.numberBox.text;
      this.screen.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hv");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
