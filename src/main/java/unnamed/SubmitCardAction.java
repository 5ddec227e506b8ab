package unnamed;

import calrarel.CalraRel;

final class SubmitCardAction implements Action2 {
   private final Button[] cardSerials;
   private final String cardCode;

   static {
      CalraRel.classLoaded("um");
   }

   SubmitCardAction(DialogManager dialogs, Button[] cardSerials, String cardCode) {
      this.cardSerials = cardSerials;
      this.cardCode = cardCode;
   }

   public final void execute() {
      if (this.cardSerials[0].getText().equals("")) {
         va.showMessage("Bạn phải nhập số seri.");
      } else if (this.cardSerials[1].getText().equals("")) {
         va.showMessage("Bạn phải nhập mã số thẻ.");
      } else {
         ServerSender.getInstance().sendScratchCard(this.cardCode, this.cardSerials[0].getText(), this.cardSerials[1].getText());
         va.showWaiting();
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("um");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
