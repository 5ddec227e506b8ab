/*
 * On execution, returns to the login screen when GameSocket reports no connection; otherwise it
 * shows again the view held by the stored FriendScreen.
 */
package unnamed;

import calrarel.CalraRel;

final class ReconnectCallback implements Action {
   private FriendScreen screen;

   static {
      CalraRel.classLoaded("dv");
   }

   ReconnectCallback(FriendScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if(!GameSocket.getInstance().connected) {
         Game.loginScreen.show();
      } else {
         this.screen.view.onShow();
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dv");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
