package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class VibrateSettingScreen2 extends Scene {
   private static Image[] tickImages;
   public int vibrateLevel = GameUtil.loadByte("vibrate");

   static {
      CalraRel.classLoaded("uf");
      // Load the on/off tick images for the vibration level bar
      tickImages = new Image[2];
      ResourceLoader2.load("/main");
      tickImages[0] = ResourceLoader2.loadImage("tick0");
      tickImages[1] = ResourceLoader2.loadImage("tick1");
      ResourceLoader2.cache = null;
   }

   public VibrateSettingScreen2() {
      this.leftCommand = new Message3("OK", new SaveVibrateAction(this));
   }

   public final void paint(Graphics graphics) {
      GameCanvas3.titleBar.drawTitle(graphics, "C\u1ea4U H\u00ccNH", "Ch\u1ecdn c\u1ea5u h\u00ecnh:", "");
      int x = GameCanvas3.screenCenterX - 50;
      int y = GameCanvas3.screenCenterY - 40;
      if (GameCanvas3.frameCounter % 10 > 2) {
         FontRenderer.small.drawText(graphics, "~", x - 15, y + 22, 0);
         FontRenderer.small.drawText(graphics, "#", x + 103, y + 22, 0);
      }

      FontRenderer.small.drawText(graphics, "Rung:", x, y, 0);
      y += lineHeight;

      for(int i = 0; i < 10; ++i) {
         graphics.drawImage(tickImages[i < this.vibrateLevel ? 0 : 1], x + i * 10, y, 0);
      }

      super.paint(graphics);
   }

   public final void handleInput() {
      super.handleInput();
      boolean changed = false;
      int x = GameCanvas3.screenCenterX - 50;
      int y = GameCanvas3.screenCenterY - 40 + lineHeight;
      if (GameCanvas3.pointerUp) {
         if (GameCanvas3.isPointerInside(x - 22, y, 20, 20)) {
            changed = true;
            --this.vibrateLevel;
            if (this.vibrateLevel < 0) {
               this.vibrateLevel = 0;
            }
         } else if (GameCanvas3.isPointerInside(x + 96, y, 20, 20)) {
            changed = true;
            ++this.vibrateLevel;
            if (this.vibrateLevel > 10) {
               this.vibrateLevel = 10;
            }
         }
      }

      if (GameCanvas3.keyPressed[4]) {
         changed = true;
         GameCanvas3.keyPressed[4] = false;
         --this.vibrateLevel;
         if (this.vibrateLevel < 0) {
            this.vibrateLevel = 0;
         }
      } else if (GameCanvas3.keyPressed[6]) {
         changed = true;
         GameCanvas3.keyPressed[6] = false;
         ++this.vibrateLevel;
         if (this.vibrateLevel > 10) {
            this.vibrateLevel = 10;
         }
      }

      if (changed) {
         GameUtil.saveByte("vibrate", this.vibrateLevel);
         GameCanvas3.clearKeys();
      }

   }

   public final void update() {
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uf");
      tickImages = new Image[2];
      ResourceLoader2.load("/main");
      tickImages[0] = ResourceLoader2.loadImage("tick0");
      tickImages[1] = ResourceLoader2.loadImage("tick1");
      ResourceLoader2.cache = null;
   }

   public static void staticSuperCleaningRoutine() {
      tickImages = null;
   }
}
