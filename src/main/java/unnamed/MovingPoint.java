/*
 * Holds a current point, a target and an anchor value; stepTowardTarget moves the current point
 * halfway to the target on each call.
 */
package unnamed;

import calrarel.CalraRel;

public final class MovingPoint {
   public int currentX = 0;
   public int currentY = 0;
   /**
    * Both default to 0, so a point whose target is never set moves toward the origin.
    */
   public int targetX;
   public int targetY;
   public int anchor;

   static {
      CalraRel.classLoaded("ui");
   }

   public MovingPoint() {
   }

   public MovingPoint(int x, int y, int anchor) {
      this.currentX = x;
      this.currentY = y;
      this.anchor = anchor;
   }

   public MovingPoint(int x, int y) {
      this.currentX = x;
      this.currentY = y;
   }

   /**
    * Returns -1 when the point is already at the target, 0 when it snaps onto it, and 1 after a
    * half step. Integer division truncates toward zero, so both directions behave alike. For
    * example, x going from 0 toward 40 takes 20, 30, 35 and 37, then snaps to 40 and returns 0.
    */
   public final int stepTowardTarget() {
      if (this.currentX == this.targetX && this.currentY == this.targetY) {
         return -1;
      } else if (Math.abs((this.targetX - this.currentX) / 2) <= 1 && Math.abs((this.targetY - this.currentY) / 2) <= 1) {
         this.currentX = this.targetX;
         this.currentY = this.targetY;
         return 0;
      } else {
         if (this.currentX != this.targetX) {
            this.currentX += (this.targetX - this.currentX) / 2;
         }

         if (this.currentY != this.targetY) {
            this.currentY += (this.targetY - this.currentY) / 2;
         }

         return 1;
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ui");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
