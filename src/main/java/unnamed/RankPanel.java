/*
 * Screen that lists each entry of Game.resultScreen.items as one row. The name is at the left, and
 * at the right a signed percent and signed points followed by the currency name. The first row is
 * drawn 43 px above the screen bottom and each next row rowHeight lower; paint recomputes rowY on
 * every call. The right command is OK with StartupAction.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class RankPanel extends Screen {
   private int selected = 0;
   private int rowHeight;
   private int rowY;

   static {
      CalraRel.classLoaded("du");
   }

   public RankPanel() {
      this.rightCommand = new TaskEntry("OK", new StartupAction(this));
      // Rows are 15 px high, or 20 px on screens 128 px wide or less.
      this.rowHeight = 15;
      if(Game.screenWidth <= 128) {
         this.rowHeight += 5;
      }

   }

   public final void paint(Graphics g) {
      int headerY = 0 * this.rowHeight + 10;
      Game.renderer.drawBottomBar(g, headerY);
      this.rowY = Game.screenHeight - 0 * this.rowHeight - 43;

      for(int i = 0; i < Game.resultScreen.items.size(); ++i) {
         ResultEntry entry = (ResultEntry)Game.resultScreen.items.elementAt(i);
         String name = entry.name;
         Fonts.normalFont.drawString(g, name, Game.screenWidth > 128?20:10, this.rowY + 3, 0);
         String text = "";
         if(Game.screenWidth > 176) {
            text = "Cấp:";
         }

         // Only non-negative values get a "+"; negatives keep their own minus. On a 240 px screen,
         // 5 and -200 give "Cấp:+5% -200" followed by the currency name. Screens 176 px wide or
         // narrower drop the "Cấp:" prefix.
         if(entry.levelPercent >= 0) {
            text = new StringBuffer(String.valueOf(text)).append("+").append(entry.levelPercent).toString();
         } else {
            text = new StringBuffer(String.valueOf(text)).append(entry.levelPercent).toString();
         }

         if(Game.screenWidth > 128) {
            text = new StringBuffer(String.valueOf(text)).append("% ").toString();
         } else {
            text = new StringBuffer(String.valueOf(text)).append("% ").toString();
         }

         if(entry.levelPoints >= 0) {
            text = new StringBuffer(String.valueOf(text)).append("+").append(entry.levelPoints).toString();
         } else {
            text = new StringBuffer(String.valueOf(text)).append(entry.levelPoints).toString();
         }

         text = new StringBuffer(String.valueOf(text)).append(TextConstants.currencyName).toString();
         Fonts.normalFont.drawString(g, text, Game.screenWidth - 20, this.rowY + 3, 1);
         this.rowY += this.rowHeight;
      }

      super.paint(g);
   }

   public final void update() {
      super.update();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("du");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
