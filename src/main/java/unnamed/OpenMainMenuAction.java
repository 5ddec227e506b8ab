package unnamed;

import calrarel.CalraRel;

final class OpenMainMenuAction implements Action {
   private LoginScreen screen;

   static {
      CalraRel.classLoaded("hu");
   }

   OpenMainMenuAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.active = true;
      this.screen.onlineMenu.active = false;
      this.screen.offlineMenu.active = false;
      this.screen.numberBox.active = true;
      this.screen.selectedNumber = this.screen.numberBox.text;
      this.screen.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hu");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
