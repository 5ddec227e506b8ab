package unnamed;

/** The Xi dach dealer's "Xét bài": the menu of the players whose cards he may check. */
final class StartAction implements Action {
    private TrickScreen screen;

    StartAction(TrickScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only opens the menu; nothing is sent here.
        screen.showMenu();
    }
}
