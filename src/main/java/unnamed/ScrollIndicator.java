/*
 * Vertical scrollbar thumb shared through a lazily created singleton. setRange works out the thumb
 * size as a percentage of the bar and its offset from the scroll position, and setPosition
 * recomputes only the offset. paint draws the thumb through the background unless hidden is set or
 * visible is off. Both flags are static, so every instance shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ScrollIndicator {

  private static ScrollIndicator instance;
  private int maxScroll;
  private int barLength;
  private int thumbPos;
  private int thumbPercent;
  private int scrollPercent;
  private static boolean hidden;
  public static boolean visible;

  public ScrollIndicator() {
    maxScroll = 0;
    thumbPercent = 100;
  }

  public static ScrollIndicator getInstance() {
    if (instance == null) {
      instance = new ScrollIndicator();
    }
    return instance;
  }

  public final void setRange(int length, int totalRange, int position) {
    barLength = length;
    thumbPercent = 100;
    maxScroll = totalRange - length;
    if (totalRange > length) {
      // Example: a 100-pixel bar over 400 pixels of content gives a 25% thumb; at position 150 of
      // maxScroll 300 that is 50%, and half of the 75 free pixels puts the thumb at 37.
      thumbPercent = length * 100 / totalRange;
      if (thumbPercent < 2) {
        thumbPercent = 2;
      }
      // This division is reached only when totalRange exceeds length, so maxScroll is positive
      // here.
      scrollPercent = position * 100 / maxScroll;
      int freeSpace = length - length * thumbPercent / 100;
      thumbPos = scrollPercent * freeSpace / 100;
    }
    // Hidden when the content fits into the bar
    hidden = maxScroll + length < length;
  }

  public final void setPosition(int position) {
    // The maxScroll check avoids a division by zero, which happens when the content exactly fills
    // the bar.
    if (hidden || maxScroll == 0) {
      return;
    }
    scrollPercent = position * 100 / maxScroll;
    int freeSpace = barLength - barLength * thumbPercent / 100;
    thumbPos = scrollPercent * freeSpace / 100;
    // Position is not clamped, so a value beyond maxScroll pushes scrollPercent over 100; the
    // thumb is held 3 pixels from the bar's end.
    if (thumbPos > barLength - 3) {
      thumbPos = barLength - 3;
    }
  }

  public final void paint(Graphics graphics, int x, int y) {
    if (hidden || !visible) {
      return;
    }
    graphics.setClip(x, y, 4, barLength);
    // The clip is 4 pixels wide; the thumb starts one pixel below y and is 2 pixels shorter than
    // its percentage length.
    va.background.drawScrollThumb(graphics, x, y + 1 + thumbPos, barLength * thumbPercent / 100 - 2);
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ql");
    hidden = false;
    visible = false;
  }

  public static void staticSuperCleaningRoutine() {
    instance = null;
    hidden = false;
    visible = false;
  }

  static {
    CalraRel.classLoaded("ql");
    hidden = false;
    visible = false;
  }
}
