package unnamed;

// "OK" of the settings screen: keeps the chosen vibration level and goes back to the main screen
final class SaveVibrateAction implements Action2 {
   private VibrateSettingScreen2 screen;

   SaveVibrateAction(VibrateSettingScreen2 screen) {
      this.screen = screen;
   }

   public final void execute() {
      // The level is stored under "vibrate" before the main menu replaces this screen.
      GameUtil.saveByte("vibrate", this.screen.vibrateLevel);
      va.mainMenu.show();
   }
}
