/*
 * Puts the login screen into registering mode: it deactivates the password and confirm boxes,
 * activates the name box, copies the box's text into enteredName and refreshes the screen.
 */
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
      // This line is the only difference from OpenOfflineMenuAction, which sets registering to
      // false instead.
      this.screen.registering = true;
      this.screen.passwordBox.active = false;
      this.screen.confirmBox.active = false;
      this.screen.nameBox.active = true;
      this.screen.enteredName = this.screen.nameBox.text;
      this.screen.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hu");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
