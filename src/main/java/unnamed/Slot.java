package unnamed;

import calrarel.CalraRel;

public final class Slot {
  public byte index;
  public byte kind;
  public byte value;

  public Slot(byte first, byte second, byte third, byte value) {
    this.index = -1;
    this.kind = 0;
    this.value = value;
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
