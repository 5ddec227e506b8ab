/*
 * Builds the table settings menu and opens it through va.menu. Its entries run vj, vi,
 * CloseRoomAction and SaveRoomAction; the first three receive this object, which is how vj and vi
 * reach the table through its table field.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class vk implements Action2
{
    final GameScreen table;

    static {
        CalraRel.classLoaded("vk");
    }
    
    vk(final GameScreen table) {
        this.table = table;
    }
    
    public final void execute() {
        final Vector items = new Vector();
        final Message3 stakeCommand = new Message3("\u0110\u1eb7t ti\u1ec1n c\u01b0\u1ee3c", new vj(this));
        final Message3 playerCountCommand = new Message3("\u0110\u1eb7t s\u1ed1 ng\u01b0\u1eddi", new vi(this));
        final Message3 passwordCommand = new Message3("\u0110\u1eb7t m\u1eadt kh\u1ea9u", new CloseRoomAction(this));
        items.addElement(stakeCommand);
        // the player count option is only offered when the mode is non-zero
        if (GameManager.getInstance().mode != 0) {
            items.addElement(playerCountCommand);
        }
        // When mode is zero, the password entries each move up one position, so an entry's
        // position in the menu depends on mode.
        items.addElement(passwordCommand);
        items.addElement(new Message3("B\u1ecf m\u1eadt kh\u1ea9u", new SaveRoomAction(table)));
        va.menu.init(items, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vk");
    }

    public static void staticSuperCleaningRoutine() {}
}
