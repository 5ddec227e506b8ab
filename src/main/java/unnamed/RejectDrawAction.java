package unnamed;

// "Không" on "the opponent offers a draw": refuses (command 24 with false)
final class RejectDrawAction implements Action {
    private final RoomUpdater updater;

    RejectDrawAction(RoomUpdater updater) {
        this.updater = updater;
    }

    public final void execute() {
        // The offer box is closed first, then the refusal goes for the current room and table.
        Game.closeDialog();
        ClanPacketSender.instance.answerDraw(BaseScreen.roomId, BaseScreen.tableId, false);
    }
}
