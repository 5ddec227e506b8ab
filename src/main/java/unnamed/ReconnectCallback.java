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

   public final void onConfirm() {
      if(!GameSocket.getInstance().connected) {
         Game.lobby.show();
      } else {
         this.owner.view.refresh();
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dv");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
