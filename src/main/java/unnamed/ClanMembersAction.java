package unnamed;

// "Xem thành viên" in the clan page's menu: asks for the members of the clan shown
final class ClanMembersAction implements Action {
    private final ClanScreen screen;

    ClanMembersAction(ClanScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // This reads the static clanInfo, not the screen this action was built with.
        ClanScreen.requestMembers(ClanScreen.clanInfo.icon.frameId);
    }
}
