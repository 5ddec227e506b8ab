package unnamed;

// "Chọn" on the main menu: opens the selected entry
final class SelectCommandListener implements Action {
    private final MainMenuScreen mainMenu;

    SelectCommandListener(MainMenuScreen mainMenu) {
        this.mainMenu = mainMenu;
    }

    public final void execute() {
        // The index is read when the command fires, not when the listener is made.
        this.mainMenu.onMenuSelected(MainMenuScreen.getSelectedIndex(this.mainMenu));
    }
}
