/*
 * Small byte record of an index, a fullness and a level. The four-argument constructor stores only
 * the level, and starts index at -1 and fullness at 0.
 */
package unnamed;

import calrarel.CalraRel;

public final class Slot {
  public byte index;
  public byte fullness;
  public byte level;

  public Slot(byte first, byte second, byte third, byte level) {
    this.index = -1;
    this.fullness = 0;
    this.level = level;
  }

  public Slot() {
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tx");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tx");
  }
}
