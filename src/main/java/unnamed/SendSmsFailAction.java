/*
 * On execute, passes va.showMessage a text built from the stored offer: its smsPrefix joined to
 * the session name, then its smsNumber.
 */
package unnamed;

import calrarel.CalraRel;

final class SendSmsFailAction implements Action2 {
   private final ux offer;

   static {
      CalraRel.classLoaded("ul");
   }

   SendSmsFailAction(DialogManager shop, ux offer) {
      this.offer = offer;
   }

   public final void execute() {
      // The whole prefix-plus-name string is upper-cased. A prefix "ab " with name "tom" gives "AB
      // TOM", followed by the text and then the offer's smsNumber.
      va.showMessage(
         new StringBuffer()
            .append("Không thể gửi tin nhắn. Xin soạn tin: ")
            .append(new StringBuffer().append(this.offer.smsPrefix).append(GameMidlet2.session.getName()).toString().toUpperCase())
            .append(" gửi đến ")
            .append(this.offer.smsNumber)
            .toString()
      );
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ul");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
