package unnamed;

/** The dealer of a Xi dach table checks one player's cards. */
final class CheckPlayerAction implements Action2 {
    private CardTableScreen table;
    /**
     * The player whose cards are checked, passed unchanged to checkPlayer.
     */
    private final int playerId;

    CheckPlayerAction(CardTableScreen table, int playerId) {
        this.table = table;
        this.playerId = playerId;
    }

    public final void execute() {
        table.checkPlayer(playerId);
    }
}
