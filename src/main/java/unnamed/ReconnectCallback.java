package unnamed;

import calrarel.CalraRel;

final class ReconnectCallback implements Action {
   private FriendScreen owner;

   static {
      CalraRel.classLoaded("dv");
   }

   ReconnectCallback(FriendScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(!GameSocket.getInstance().connected) {
         Game.loginScreen.show();
      } else {
         this.owner.view.onShow();
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dv");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
