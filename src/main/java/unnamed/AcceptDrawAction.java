package unnamed;

// "OK" on "the opponent offers a draw": agrees (command 24 with true)
final class AcceptDrawAction implements Action {
    private final RoomUpdater updater;

    AcceptDrawAction(RoomUpdater updater) {
        this.updater = updater;
    }

    /**
     * Closes the dialog, then answers for the room and table BaseScreen holds at that moment.
     */
    public final void execute() {
        Game.closeDialog();
        ClanPacketSender.instance.answerDraw(BaseScreen.roomId, BaseScreen.tableId, true);
    }
}
