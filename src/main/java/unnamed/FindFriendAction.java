/*
 * Checks the text in the shared dialog box before a friend search. Input shorter than four
 * characters only shows a message; longer input shows a status and passes the text to
 * Bank.findFriend.
 */
package unnamed;

import calrarel.CalraRel;

final class FindFriendAction implements Action {

    static {
        CalraRel.classLoaded("iw");
    }

    FindFriendAction(ChatState list) {

    }

    public final void execute() {
        // Example: "abc" (length 3) is rejected here, and "abcd" goes on to the search.
        if (Game.dialog.box.getText().length() < 4) {
            Game.showMessage("B\u1ea1n ph\u1ea3i nh\u1eadp \u00edt nh\u1ea5t 4 k\u00fd t\u1ef1");
            return;
        } else {
            Game.showStatus("\u0110ang t\u00ecm ng\u01b0\u1eddi b\u1ea1n n\u00e0y...");
            Bank.getInstance().findFriend(Game.dialog.box.getText());
            return;
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
