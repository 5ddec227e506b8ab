/*
 * Dials the login screen's phone number through a tel: platform request when one is set. When the
 * number is empty, it shows a connecting status and prompt if the socket is down, or a waiting
 * indicator if it is up, and then sends command 5 through Bank in both cases.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.CalraRel;

final class CallPhoneAction implements Action {
   private LoginScreen screen;

   static {
      CalraRel.classLoaded("hw");
   }

   CallPhoneAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (!this.screen.phoneNumber.equals("")) {
         try {
            GameMidlet.instance.platformRequest(new StringBuffer("tel:").append(this.screen.phoneNumber).toString());
         } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
         }
      } else {
         if (!GameSocket.getInstance().connected) {
            Game.showStatus("Đang kết nối");
            Game.showConnectPrompt();
         } else {
            Game.showWaiting();
         }

         Bank.getInstance().send((byte)5, null);
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hw");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
