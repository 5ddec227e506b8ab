/*
 * Action that opens the shared game dialog with a prompt, passes it a FindFriendAction built on
 * the same ChatState as its handler, and makes that dialog the active one.
 */
package unnamed;

import calrarel.CalraRel;

final class AddFriendCommand
    implements Action {

    static {
        CalraRel.classLoaded("js");
    }

    AddFriendCommand(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        Game.dialog.showDialog("Nh\u1EADp t\u00EAn b\u1EA1n mu\u1ED1n th\u00EAm:", new FindFriendAction(list), 3);
        Game.activeDialog = Game.dialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("js");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private ChatState list;
}
