package unnamed;

// "OK" on a request the server puts to the player: answers it with the request's kind and text
final class InviteConfirmAction implements Action {
    private final GameNetwork network;
    private final byte type;
    private final String text;

    InviteConfirmAction(GameNetwork network, byte type, String text) {
        this.network = network;
        this.type = type;
        this.text = text;
    }

    public final void execute() {
        // The answer carries the request's own kind and text, unchanged.
        Bank.getInstance().sendRequest(this.type, this.text);
        // The dialog closes only after the answer is sent.
        Game.closeDialog();
    }
}
