package unnamed;

// "OK" on "connection lost": back to the login screen
final class DisconnectAction implements Action {
    private final GameNetwork network;

    DisconnectAction(GameNetwork network) {
        this.network = network;
    }

    public final void execute() {
        Game.clearDialogs();
        Game.loginScreen.show();
    }
}
