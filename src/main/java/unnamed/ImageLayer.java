/*
 * Draws one of two images at a stored offset, picking the alternate one whenever the public
 * useAlternate flag is set; if the picked image is null nothing is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class ImageLayer {
   private Image normalImage;
   private Image alternateImage;
   private int offsetX;
   private int offsetY;
   /**
    * Read on every draw, so flipping it switches images at the next paint; the other image is
    * never used as a fallback.
    */
   public boolean useAlternate = false;

   static {
      CalraRel.classLoaded("xp");
   }

   public ImageLayer() {
      this.setPosition(0, 0);
   }

   public final void setImages(Image normal, Image alternate) {
      this.normalImage = normal;
      this.alternateImage = alternate;
   }

   public final void setPosition(int x, int y) {
      this.offsetX = x;
      this.offsetY = y;
   }

   public final void draw(Graphics graphics) {
      if(!this.useAlternate) {
         if(this.normalImage != null) {
            // Anchor 0 is treated as TOP|LEFT, so the offset is the image's top-left corner.
            graphics.drawImage(this.normalImage, this.offsetX, this.offsetY, 0);
         }
      } else if(this.alternateImage != null) {
         graphics.drawImage(this.alternateImage, this.offsetX, this.offsetY, 0);
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("xp");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
