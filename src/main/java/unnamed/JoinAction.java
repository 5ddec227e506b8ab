package unnamed;

import calrarel.CalraRel;

final class JoinAction implements Action {

    static {
        CalraRel.classLoaded("gw");
    }

    JoinAction(BaseScreen table) {
    }

    /**
     * Reads the dialog text before closing the dialog; the table argument is unused, and room and
     * table ids come from BaseScreen's static fields.
     */
    public final void execute() {
        // Gửi yêu cầu cho bàn hiện tại kèm chuỗi vừa nhập trong hộp thoại
        // BaseScreen.roomId là id phòng, BaseScreen.tableId là id bàn
        Bank.getInstance().joinTable(BaseScreen.roomId, BaseScreen.tableId, Game.dialog.box.getText());
        
        // Đóng hộp thoại
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gw");
    }

    public static void staticSuperCleaningRoutine() {}
}
