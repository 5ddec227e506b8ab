package unnamed;

import calrarel.CalraRel;

/**
 * Action executed when a listed member is selected.
 * It sends a join request for the id of the member's icon.
 */
final class NameDisplayTask implements Action {

    private final MemberInfo member;

    static {
        CalraRel.classLoaded("br");
    }

    NameDisplayTask(ChatState list, MemberInfo member) {
        this.member = member;
    }

    @Override
    public void execute() {
        ClanScreen.getInstance();
        ClanScreen.requestMembers(member.icon.frameId);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("br");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
