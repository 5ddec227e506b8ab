package unnamed;

// "Có" on "add <name> to the clan?": sends the clan invitation for that name
final class ConfirmInviteAction implements Action {
    private final ClanScreen screen;
    private final String name;

    ConfirmInviteAction(ClanScreen screen, String name) {
        this.screen = screen;
        this.name = name;
    }

    public final void execute() {
        // The name is sent as given and progress is shown. Empty or repeated names are not
        // filtered here.
        Bank.getInstance().inviteToClan(this.name);
        Game.showProgress();
    }
}
