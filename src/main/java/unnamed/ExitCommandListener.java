package unnamed;

// "Thoát" on the main menu: asks, then ends the program
final class ExitCommandListener implements Action {
    private final MainMenuScreen owner;
    private final boolean confirmed;

    ExitCommandListener(MainMenuScreen owner) {
        this(owner, false);
    }

    private ExitCommandListener(MainMenuScreen owner, boolean confirmed) {
        this.owner = owner;
        this.confirmed = confirmed;
    }

    public final void execute() {
        if (this.confirmed) {
            GameMidlet.instance.notifyDestroyed();
        } else {
            Game.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?", new ExitCommandListener(this.owner, true));
        }
    }
}
