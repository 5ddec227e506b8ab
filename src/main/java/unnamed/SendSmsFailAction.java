package unnamed;

import calrarel.CalraRel;

final class SendSmsFailAction implements Action2 {
   private final ux info;

   static {
      CalraRel.classLoaded("ul");
   }

   SendSmsFailAction(DialogManager dialogs, ux info) {
      this.info = info;
   }

   public final void execute() {
      va.showMessage(
         new StringBuffer()
            .append("Không thể gửi tin nhắn. Xin soạn tin: ")
            .append(new StringBuffer().append(this.info.smsPrefix).append(GameMidlet2.session.getName()).toString().toUpperCase())
            .append(" gửi đến ")
            .append(this.info.smsNumber)
            .toString()
      );
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ul");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
