/*
 * Handles the OK and other commands of a text-entry form. Unless CalraRel.previewCommandAction
 * consumes the command, OK with non-empty text sends it as a type 2 platform request. Both that
 * case and any other command then return the display to the full-screen game canvas. The
 * constructor ignores its action argument.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class TextSubmitListener implements CommandListener {
   private final Command okCommand;
   private final TextField textField;

   static {
      CalraRel.classLoaded("nx");
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(!CalraRel.previewCommandAction(this, command, displayable)) {
         if(command == this.okCommand) {
            // Empty text on OK returns before the display switch, so the form stays showing.
            if(this.textField.getString().equals("")) {
               return;
            }

            ServerSender.getInstance().sendPlatformRequest((byte)2, this.textField.getString());
         }

         GameCanvas2.instance.setFullScreenMode(true);
         FakeDisplay.getDisplay(GameMidlet2.instance).setCurrent(GameCanvas2.instance);
      }
   }

   TextSubmitListener(GiftGameAction action, Command okCommand, TextField textField) {
      this.okCommand = okCommand;
      this.textField = textField;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nx");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
