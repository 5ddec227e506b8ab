/*
 * Draws frames from a single-column sprite sheet image. Frame n is the frameWidth by frameHeight
 * region at x = 0, y = n * frameHeight. The two drawFrame variants differ only in anchoring: the
 * first uses the top-left corner, the second uses the anchor it is given. Frame numbers outside 0
 * to frameCount - 1 draw nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class SpriteSheet {
  private int frameWidth;
  private int frameHeight;
  private int frameCount;
  private Image sheet;
  /**
   * Vertical start of each frame in the sheet, worked out once in the constructor.
   */
  private int[] rowOffsets;
  private int sheetHeight;

  public final void drawFrame(int frame, int x, int y, int transform, Graphics graphics) {
    if(frame >= 0 && frame < this.frameCount) {
      graphics.drawRegion(this.sheet, 0, this.rowOffsets[frame], this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

  }

  public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics graphics) {
    if(frame >= 0 && frame < this.frameCount) {
      graphics.drawRegion(this.sheet, 0, this.rowOffsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
    }

  }

  public SpriteSheet(Image sheet, int frameWidth, int frameHeight) {
    this.sheet = sheet;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.sheetHeight = sheet.getHeight();
    // frames are stacked vertically in the sheet
    this.frameCount = this.sheetHeight / frameHeight;
    this.rowOffsets = new int[this.frameCount];

    for(int frame = 0; frame < this.frameCount; ++frame) {
      this.rowOffsets[frame] = frame * frameHeight;
    }

  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("uc");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("uc");
  }
}
