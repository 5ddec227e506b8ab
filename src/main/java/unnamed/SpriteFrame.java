/*
 * A drawable image that is identified by kind, frame index, version and row. The image can be
 * given to the constructor, or fetched from PendingQueue the first time the frame is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class SpriteFrame {
  public short frameIndex;
  public byte version;
  public byte kind;
  public byte row;
  public Image image;

  public final void draw(Graphics graphics, int x, int y, int anchor) {
    // the image is loaded lazily on first draw
    if(this.image == null) {
      this.image = PendingQueue.getInstance().getImage(this);
    }

    // A null result means the image is not available yet. Nothing is drawn, and the next draw asks
    // PendingQueue again.
    if(this.image != null) {
      graphics.drawImage(this.image, x, y, anchor);
    }
  }

  public SpriteFrame() {
    this.version = 0;
  }

  public SpriteFrame(int kind, int row) {
    this.version = 0;
    this.kind = (byte)kind;
    this.row = (byte)row;
  }

  /**
   * version is first set to 0 and then overwritten with the value passed in.
   */
  public SpriteFrame(int kind, int frameIndex, int version, Image image) {
    this.version = 0;
    this.kind = (byte)kind;
    this.frameIndex = (short)frameIndex;
    this.version = (byte)version;
    this.image = image;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tn");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tn");
  }
}
