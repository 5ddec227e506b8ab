/*
 * The confirm step of the name dialog opened by CharacterNameAction. It passes the text in the
 * shared dialog box to the clan screen's confirmInvite without closing the dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class NameSelectAction implements Action {

    private CharacterNameAction character;

    static {
        CalraRel.classLoaded("gv");
    }

    NameSelectAction(CharacterNameAction character) {
        this.character = character;
    }

    public final void execute() {
        this.character.screen.confirmInvite(Game.dialog.box.getText());
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gv");
    }

    public static void staticSuperCleaningRoutine() {}
}
