/*
 * Plain holder of three public ints: level, levelPoints and percent. It has no behaviour beyond
 * its class-load notification.
 */
package unnamed;

import calrarel.CalraRel;

public final class IntTriple {
   public int level;
   public int levelPoints;
   public int percent;

   static {
      CalraRel.classLoaded("nr");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nr");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
