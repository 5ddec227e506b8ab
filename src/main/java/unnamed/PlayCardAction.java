package unnamed;

/** The Xi dach dealer checks one player's cards. */
final class PlayCardAction implements Action {
    private TrickScreen screen;
    private final int playerId;

    PlayCardAction(TrickScreen screen, int playerId) {
        this.screen = screen;
        this.playerId = playerId;
    }

    /**
     * Hands the player id this action was built with to the screen.
     */
    public final void execute() {
        screen.onSelect(playerId);
    }
}
