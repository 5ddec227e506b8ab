/*
 * On execute, passes one fixed message to va.showMessage. The action keeps no state, so every run
 * shows exactly the same text.
 */
package unnamed;

import calrarel.CalraRel;

final class TopUpSuccessAction implements Action2 {
   static {
      CalraRel.classLoaded("uj");
   }

   TopUpSuccessAction(DialogManager shop) {
   }

   public final void execute() {
      va.showMessage("\u0110\u00e3 n\u1ea1p ti\u1ec1n xong. Xin ch\u1edd tin nh\u1eafn x\u00e1c nh\u1eadn. L\u01b0u \u00fd b\u1ea1n ch\u1ec9 n\u1ea1p \u0111\u01b0\u1ee3c 3 l\u1ea7n trong 5 ph\u00fat v\u00e0 \u00edt h\u01a1n 10 l\u1ea7n trong 1 ng\u00e0y.");
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uj");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
