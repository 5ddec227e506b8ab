/*
 * Loads the saved FAQ record, reads a title, a subtitle and a body from it, and opens them in the
 * scrollable list screen over the current screen. If the record is missing or can't be read, the
 * same message is shown instead.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

// "Co" on "see the frequently asked questions?": shows the questions saved from the server (record FAQ)
final class ShowHelpAction implements Action2 {
   ShowHelpAction(GameActions actions) {
   }

   public final void execute() {
      // A null record stops here with the message, and the dialog is not closed.
      byte[] data = GameUtil.loadRecord("FAQ");
      if(data == null) {
         va.showMessage("Xin h\u00e3y tho\u00e1t game v\u00e0 \u0111\u0103ng nh\u1eadp l\u1ea1i sau.");
         return;
      }

      try {
         DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
         // The record holds three writeUTF strings in the order title, subtitle, body, while open
         // takes them as text, title, subtitle.
         String title = input.readUTF();
         String subtitle = input.readUTF();
         String text = input.readUTF();
         input.close();
         ScrollableListScreen.getInstance().open(text, title, subtitle);
         ScrollableListScreen.getInstance().showOver(va.currentScreen);
         va.closeDialog();
      } catch (Exception e) {
         // A record too short for the three strings, or with bad UTF data, ends up here.
         va.showMessage("Xin h\u00e3y tho\u00e1t game v\u00e0 \u0111\u0103ng nh\u1eadp l\u1ea1i sau.");
      }
   }
}
