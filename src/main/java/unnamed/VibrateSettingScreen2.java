/*
 * Lets the user set a vibration level from 0 to 10, read from the stored byte "vibrate" when the
 * screen is built. Pointer taps on two side zones or keyPressed indices 4 and 6 change the level
 * one step at a time, clamped to that range. Each change is saved at once. paint draws ten tick
 * images from a pair loaded once for the class.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class VibrateSettingScreen2 extends Widget {
   private static Image[] tickImages;
   /**
    * Read once at construction. handleInput writes it back through GameUtil.saveByte after every
    * change.
    */
   public int vibrateLevel = GameUtil.loadByte("vibrate");

   static {
      CalraRel.classLoaded("uf");
      // Load the on/off tick images for the vibration level bar
      tickImages = new Image[2];
      ResourceLoader2.open("/main");
      tickImages[0] = ResourceLoader2.loadImage("tick0");
      tickImages[1] = ResourceLoader2.loadImage("tick1");
      ResourceLoader2.folder = null;
   }

   public VibrateSettingScreen2() {
      this.leftCommand = new Message3("OK", new SaveVibrateAction(this));
   }

   public final void paint(Graphics graphics) {
      va.background.drawTitle(graphics, "C\u1ea4U H\u00ccNH", "Ch\u1ecdn c\u1ea5u h\u00ecnh:", "");
      int x = va.screenCenterX - 50;
      int y = va.screenCenterY - 40;
      // The "~" and "#" markers are drawn when frameCounter % 10 is 3 to 9, so they blink; they
      // mark the two tap zones beside the bar.
      if (va.frameCounter % 10 > 2) {
         FontRenderer.smallFont.drawString(graphics, "~", x - 15, y + 22, 0);
         FontRenderer.smallFont.drawString(graphics, "#", x + 103, y + 22, 0);
      }

      FontRenderer.smallFont.drawString(graphics, "Rung:", x, y, 0);
      y += lineHeight;

      // The first vibrateLevel ticks use tickImages[0] and the rest use tickImages[1]; level 3
      // shows three of the first image and seven of the second.
      for(int i = 0; i < 10; ++i) {
         graphics.drawImage(tickImages[i < this.vibrateLevel ? 0 : 1], x + i * 10, y, 0);
      }

      super.paint(graphics);
   }

   public final void handleInput() {
      super.handleInput();
      boolean changed = false;
      int x = va.screenCenterX - 50;
      int y = va.screenCenterY - 40 + lineHeight;
      // Two 20 by 20 zones on the bar's row change the level: one starting 22 pixels left of x
      // lowers it, and one at x + 96 raises it.
      if (va.pointerUp) {
         if (va.isPointerInside(x - 22, y, 20, 20)) {
            changed = true;
            --this.vibrateLevel;
            if (this.vibrateLevel < 0) {
               this.vibrateLevel = 0;
            }
         } else if (va.isPointerInside(x + 96, y, 20, 20)) {
            changed = true;
            ++this.vibrateLevel;
            if (this.vibrateLevel > 10) {
               this.vibrateLevel = 10;
            }
         }
      }

      // The key checks are separate from the pointer check, so a tap and a key press in the same
      // call can each move the level.
      if (va.keyPressed[4]) {
         changed = true;
         va.keyPressed[4] = false;
         --this.vibrateLevel;
         if (this.vibrateLevel < 0) {
            this.vibrateLevel = 0;
         }
      } else if (va.keyPressed[6]) {
         changed = true;
         va.keyPressed[6] = false;
         ++this.vibrateLevel;
         if (this.vibrateLevel > 10) {
            this.vibrateLevel = 10;
         }
      }

      // Saves only when something changed, then clears all key state so the same press is not
      // handled again.
      if (changed) {
         GameUtil.saveByte("vibrate", this.vibrateLevel);
         va.clearKeys();
      }

   }

   /**
    * Nothing changes per frame; all changes happen in handleInput.
    */
   public final void update() {
   }

   /** The folder of the card images (Card2 loads cardbg, cardbg1, cardbg2, c0..c14, f0..f12, g0..g12 from it). */
   public final String getCardPack() {
      return "/card";
   }

   /**
    * Repeats the static initializer's loading of the two tick images.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uf");
      tickImages = new Image[2];
      ResourceLoader2.open("/main");
      tickImages[0] = ResourceLoader2.loadImage("tick0");
      tickImages[1] = ResourceLoader2.loadImage("tick1");
      ResourceLoader2.folder = null;
   }

   /**
    * Drops the shared tick images; paint needs them loaded again before it can run.
    */
   public static void staticSuperCleaningRoutine() {
      tickImages = null;
   }
}
