package unnamed;

// "Chọn" on the main menu: opens the selected entry
final class SelectCommandListener implements Action {
    private final MainMenuScreen owner;

    SelectCommandListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.onMenuSelected(MainMenuScreen.getSelectedIndex(this.owner));
    }
}
