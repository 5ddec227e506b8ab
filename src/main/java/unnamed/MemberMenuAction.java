/*
 * An Action that builds the clan member menu and shows it, starting at item 0: a view-members
 * entry, then the clan screen's leave, info and top entries, in that order.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class MemberMenuAction implements Action {

    private ClanScreen screen;

    static {
        CalraRel.classLoaded("gp");
    }

    MemberMenuAction(ClanScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector menu = new Vector();
        // Thêm lệnh "Xem thành viên" vào menu
        menu.addElement(new TaskEntry("Xem thành viên", new ClanMembersAction(screen)));
        // The leave entry is added only for a player who is not clan leader and whose clanIcon
        // frame id equals the frame id of the shown clan's icon.
        if (!GameMidlet.localPlayer.clanLeader && GameMidlet.localPlayer.clanIcon.frameId == ClanScreen.clanInfo.icon.frameId) {
            menu.addElement(screen.leaveButton);
        }
        menu.addElement(screen.infoButton);
        menu.addElement(screen.topButton);
        // Hiển thị menu vừa tạo
        Game.menu.setItems(menu, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gp");
    }

    public static void staticSuperCleaningRoutine() {}
}
