/*
 * Takes the login screen out of registering mode: it deactivates the password and confirm boxes,
 * activates the name box, copies the box's text into enteredName and refreshes the screen.
 */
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
      // This line is the only difference from OpenMainMenuAction, which sets registering to true
      // instead.
      this.screen.registering = false;
      this.screen.passwordBox.active = false;
      this.screen.confirmBox.active = false;
      this.screen.nameBox.active = true;
      this.screen.enteredName = this.screen.nameBox.text;
      this.screen.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hv");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
