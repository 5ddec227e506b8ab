package unnamed;

// "Có" on "connection failed, see the frequently asked questions?": shows them as the login screen's menu does
final class FaqAction implements Action {
    private final GameNetwork network;

    FaqAction(GameNetwork network) {
        this.network = network;
    }

    public final void execute() {
        Game.closeDialog();
        Game.loginScreen.showFaq();
    }
}
