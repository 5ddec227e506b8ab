package unnamed;

import calrarel.CalraRel;

public final class MatchInfo {
   public String icon;
   public String name;
   public String extra;
   public String description;
   public String link;
   public int count;
   public int price;
   public IntTriple category;
   public SpriteFrame priceTable = new SpriteFrame(2, 1);

   static {
      CalraRel.classLoaded("uh");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uh");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
