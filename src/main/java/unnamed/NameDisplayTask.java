package unnamed;

import calrarel.CalraRel;

/**
 * "Xem thành viên" on a clan of the clan list: asks for the members of that clan
 * (by the id of the clan's icon).
 */
final class NameDisplayTask implements Action {

    private final MemberInfo clan;

    static {
        CalraRel.classLoaded("br");
    }

    NameDisplayTask(ChatState list, MemberInfo clan) {
        this.clan = clan;
    }

    @Override
    public void execute() {
        // The returned instance is discarded. Members are requested through a static call keyed by
        // the frame id of the clan's icon.
        ClanScreen.getInstance();
        ClanScreen.requestMembers(clan.icon.frameId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("br");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
