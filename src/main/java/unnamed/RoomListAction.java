package unnamed;

import calrarel.CalraRel;

// Hành động để lấy danh sách các phòng chờ chơi

final class RoomListAction implements Action {

    static {
        CalraRel.classLoaded("gr");
    }

    /**
     * The table argument is unused; the request takes no ids, and this action does not wait for
     * the reply.
     */
    RoomListAction(BaseScreen table) {
    }

    // Hàm thực thi khi người chơi chọn lệnh
    public final void execute() {
        // Gửi yêu cầu lấy danh sách phòng từ server
        Bank.getInstance().requestWaitingList();
        // Báo cho người chơi biết đang lấy danh sách
        Game.showMessage("Đang lấy danh sách phòng chờ.");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gr");
    }

    public static void staticSuperCleaningRoutine() {}
}
