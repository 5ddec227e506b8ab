/*
 * Opens the menu with two entries, "Tự tìm bàn chơi" running FindTableCommand and "Cập nhật danh
 * sách" running RefreshRoomListCommand, each built with this command and starting at index 0; the
 * constructor ignores its screen argument.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class RoomMenuCommand implements Action2 {
    static {
        CalraRel.classLoaded("os");
    }

    RoomMenuCommand(uz screen) {
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new Message3("Tự tìm bàn chơi", new FindTableCommand(this)));
        menuItems.addElement(new Message3("Cập nhật danh sách", new RefreshRoomListCommand(
                this)));
        va.menu.init(menuItems, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("os");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
