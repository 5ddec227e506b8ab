/*
 * Results screen shown after a match. paint draws a bottom bar, then one row per ResultEntry with
 * the cached icon, the name with a result suffix, and a line of level and money change, and
 * finally lets Screen paint its own parts. The OK soft key runs ExitAction for this screen. items
 * must be set before the first paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class ResultListScreen extends Screen {
   public Vector items;

   static {
      CalraRel.classLoaded("hq");
   }

   public ResultListScreen() {
      this.rightCommand = new TaskEntry("OK", new ExitAction(this));
   }

   public final void paint(Graphics graphics) {
      Game.renderer.drawBottomBar(graphics, 80);
      int y = Game.screenHeight - 110;

      for(int index = 0; index < this.items.size(); ++index) {
         ResultEntry entry = (ResultEntry)this.items.elementAt(index);
         // Sets the image reference's kind to 1 before the lookup; when the cache returns null,
         // the icon is simply skipped.
         entry.image.kind = 1;
         Image icon;
         if ((icon = ImageCache.getInstance().getImage(entry.image)) != null) {
            graphics.drawImage(icon, 12, y, 0);
         }

         String title = entry.name;
         // Result 0, -1 and 1 add the draw, loss and win suffixes; any other value leaves the bare
         // name.
         if (entry.result == 0) {
            title = new StringBuffer(String.valueOf(title)).append(": Hòa").toString();
         } else if (entry.result == -1) {
            title = new StringBuffer(String.valueOf(title)).append(": Thua").toString();
         } else if (entry.result == 1) {
            title = new StringBuffer(String.valueOf(title)).append(": Thắng").toString();
         }

         Fonts.normalFont.drawString(graphics, title, 40, y + 3, 0);
         String detail;
         // The unchanged text appears only when moneyChange and levelPoints are both zero;
         // otherwise the line is built from levelPercent and levelPoints, and moneyChange is not
         // shown.
         if (entry.moneyChange == 0 && entry.levelPoints == 0) {
            detail = "Tiền, cấp không đổi";
         } else {
            String text = "Cấp:";
            // Non-negative values get an explicit plus, while negative ones already carry their
            // minus: levelPercent 5 and levelPoints -200 give "Cấp:+5%   Tiền:-200" followed by
            // currencyName and a period.
            if (entry.levelPercent >= 0) {
               text = new StringBuffer(String.valueOf(text)).append("+").append(entry.levelPercent).toString();
            } else {
               text = new StringBuffer(String.valueOf(text)).append(entry.levelPercent).toString();
            }

            text = new StringBuffer(String.valueOf(text)).append("%   Tiền:").toString();
            if (entry.levelPoints >= 0) {
               text = new StringBuffer(String.valueOf(text)).append("+").append(entry.levelPoints).toString();
            } else {
               text = new StringBuffer(String.valueOf(text)).append(entry.levelPoints).toString();
            }

            detail = new StringBuffer(String.valueOf(text)).append(TextConstants.currencyName).append(".").toString();
         }

         Fonts.normalFont.drawString(graphics, detail, 40, y + 20, 0);
         // Rows sit 40 pixels apart: with screenHeight 320 the first starts at 210 and the second
         // at 250.
         y += 40;
      }

      super.paint(graphics);
   }

   public final void update() {
      super.update();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hq");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
