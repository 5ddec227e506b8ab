package unnamed;

import calrarel.CalraRel;

public final class IntTriple {
   public int primary;
   public int secondary;
   public int tertiary;

   static {
      CalraRel.classLoaded("nr");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nr");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
