package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class SpriteFrame {
  public short frameIndex;
  public byte layer;
  public byte col;
  public byte row;
  public Image image;

  public final void draw(Graphics graphics, int x, int y, int anchor) {
    // the image is loaded lazily on first draw
    if(this.image == null) {
      this.image = PendingQueue.getInstance().getImage(this);
    }

    if(this.image != null) {
      graphics.drawImage(this.image, x, y, anchor);
    }
  }

  public SpriteFrame() {
    this.layer = 0;
  }

  public SpriteFrame(int col, int row) {
    this.layer = 0;
    this.col = (byte)col;
    this.row = (byte)row;
  }

  public SpriteFrame(int col, int frameIndex, int layer, Image image) {
    this.layer = 0;
    this.col = (byte)col;
    this.frameIndex = (short)frameIndex;
    this.layer = (byte)layer;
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
