package unnamed;

// "OK" on "you were kicked": asks for the room's table list again
final class KickAction implements Action {
    private final GameNetwork network;

    KickAction(GameNetwork network) {
        this.network = network;
    }

    public final void execute() {
        Game.closeDialog();
        BaseScreen.board.clear(); // no longer at the table
        Game.showStatus("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
        Bank.getInstance().requestRoomList(BaseScreen.roomId);
    }
}
