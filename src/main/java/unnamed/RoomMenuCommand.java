package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class RoomMenuCommand implements ActionListener {
    static {
        CalraRel.classLoaded("os");
    }

    RoomMenuCommand(RoomListScreen2 screen) {
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new Command2("Tự tìm bàn chơi", new FindTableCommand(this)));
        menuItems.addElement(new Command2("Cập nhật danh sách", new RefreshRoomListCommand(
                this)));
        MainCanvas.menu.show(menuItems, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("os");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
