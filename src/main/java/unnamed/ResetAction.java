package unnamed;

import calrarel.CalraRel;

final class ResetAction implements Action {

    // Đối tượng phòng chơi để thực hiện reset
    private BaseScreen room;

    static {
        CalraRel.classLoaded("gu");
    }

    // Khởi tạo đối tượng, gán phòng vào để execute() phía sau dùng
    ResetAction(BaseScreen room) {
        this.room = room;
    }

    // Hàm được gọi khi người dùng chọn hành động trong menu
    public final void execute() {
        this.room.reset();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gu");
    }

    public static void staticSuperCleaningRoutine() {}
}
