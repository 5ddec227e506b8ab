/*
 * Holds one record as plain public fields: text fields, money, member count, level info as an
 * IntTriple, and a SpriteFrame emblem that is created with every instance.
 */
package unnamed;

import calrarel.CalraRel;

public final class MatchInfo {
   public String motto;
   public String name;
   public String owner;
   public String title;
   public String founded;
   public int money;
   public int memberCount;
   public IntTriple levelInfo;
   public SpriteFrame emblem = new SpriteFrame(2, 1);

   static {
      CalraRel.classLoaded("uh");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uh");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
