package unnamed;

// "Không" on a request the server puts to the player (and "No" on the connect-failed question): closes the dialog
final class DeclineAction implements Action {
    private final GameNetwork network;

    DeclineAction(GameNetwork network) {
        this.network = network;
    }

    /**
     * Only closes the dialog; nothing is sent to the server.
     */
    public final void execute() {
        Game.closeDialog();
    }
}
