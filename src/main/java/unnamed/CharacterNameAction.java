package unnamed;

import calrarel.CalraRel;

final class CharacterNameAction implements Action {

    /**
     * Read back by NameSelectAction, which hands the typed name to this screen's confirmInvite
     * once the dialog is confirmed.
     */
    final ClanScreen screen;

    static {
        CalraRel.classLoaded("gt");
    }

    CharacterNameAction(ClanScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Mở hộp thoại để nhập tên nhân vật
        // Sau khi xác nhận tên xong sẽ gọi execute trong NameSelectAction
        Game.dialog.showDialog("Tên nhân vật: ", new NameSelectAction(this), 3);
        // Hiện hộp thoại nhập tên lên màn hình
        Game.activeDialog = Game.dialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gt");
    }

    public static void staticSuperCleaningRoutine() {}
}
