/*
 * Starts a player search with the dialog's text. Text shorter than 4 characters only shows a
 * message and sends nothing.
 */
package unnamed;

import calrarel.CalraRel;

final class SearchPlayerAction implements Action2 {
  SearchPlayerAction(FriendList friendList) {
  }

  public final void execute() {
    if(va.messageDialog.input.getText().length() < 4) {
      va.showMessage("B\u1ea1n ph\u1ea3i nh\u1eadp \u00edt nh\u1ea5t 4 k\u00fd t\u1ef1");
    } else {
      va.showCancelMessage("\u0110ang t\u00ecm ng\u01b0\u1eddi b\u1ea1n n\u00e0y...");
      // The text is read again from the dialog, so it is the same text that passed the length
      // check.
      ServerSender.getInstance().requestPlayerSearch(va.messageDialog.input.getText());
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ty");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("ty");
  }
}
