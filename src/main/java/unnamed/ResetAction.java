package unnamed;

import calrarel.CalraRel;

/**
 * Calls reset on the BaseScreen it was built with; ResetBoardAction calls resetBoard instead.
 */
final class ResetAction implements Action {

    // Đối tượng phòng chơi để thực hiện reset
    private BaseScreen table;

    static {
        CalraRel.classLoaded("gu");
    }

    // Khởi tạo đối tượng, gán phòng vào để execute() phía sau dùng
    ResetAction(BaseScreen table) {
        this.table = table;
    }

    // Hàm được gọi khi người dùng chọn hành động trong menu
    public final void execute() {
        this.table.reset();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gu");
    }

    public static void staticSuperCleaningRoutine() {}
}
