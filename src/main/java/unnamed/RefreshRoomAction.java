/*
 * Shows the same status text that selectGameMode uses while fetching rooms, then asks Bank for the
 * room list again.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshRoomAction implements Action {
   static {
      CalraRel.classLoaded("dx");
   }

   RefreshRoomAction(LobbyMenuAction menuAction) {
   }

   public final void execute() {
      Game.showStatus("Lấy danh sách phòng..");
      Bank.getInstance().requestRoomList();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dx");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
