/*
 * Checks two input fields and, when both hold text, sends cardCode with their texts through
 * ServerSender.sendScratchCard and then calls va.showWaiting.
 */
package unnamed;

import calrarel.CalraRel;

final class SubmitCardAction implements Action2 {
   private final Button[] fields;
   private final String cardCode;

   static {
      CalraRel.classLoaded("um");
   }

   SubmitCardAction(DialogManager shop, Button[] fields, String cardCode) {
      this.fields = fields;
      this.cardCode = cardCode;
   }

   public final void execute() {
      // Only the first empty field is reported: fields[0] is checked before fields[1]. A field
      // holding only spaces passes the check.
      if (this.fields[0].getText().equals("")) {
         va.showMessage("Bạn phải nhập số seri.");
      } else if (this.fields[1].getText().equals("")) {
         va.showMessage("Bạn phải nhập mã số thẻ.");
      } else {
         ServerSender.getInstance().sendScratchCard(this.cardCode, this.fields[0].getText(), this.fields[1].getText());
         va.showWaiting();
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("um");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
