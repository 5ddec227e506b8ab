package unnamed;

/** The other player's offer of a draw (Caro, Co tuong) is refused. */
final class CancelListener implements Action2 {
    private RoomUpdater2 updater;

    CancelListener(RoomUpdater2 updater) {
        this.updater = updater;
    }

    public final void execute() {
        // The dialog closes first. false answers no, for the current room and table.
        va.closeDialog();
        ValueSender.instance.sendDrawAnswer(GameScreen.roomId, GameScreen.tableId, false);
    }
}
