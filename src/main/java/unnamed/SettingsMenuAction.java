/*
 * Builds the settings menu for an ItemGridScreen and opens it at index 0. Entries appear in fixed
 * order: the feedback button, change password, gift game, the configuration entry, other games,
 * and exit.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class SettingsMenuAction implements Action2 {
   private ItemGridScreen screen;

   static {
      CalraRel.classLoaded("nw");
   }

   public final void execute() {
      ItemGridScreen owner = this.screen;
      Message3 changePassword = new Message3("Đổi mật khẩu", new ChangePasswordAction2(owner));
      Message3 giftGame = new Message3("Tặng game cho..", new GiftGameAction(owner));
      Message3 otherGames = new Message3("Game khác", new ClearSelectionAction(owner));
      Vector items;
      (items = new Vector()).addElement(owner.feedbackButton);
      if(GameMidlet2.autoLogin) {
         items.addElement(changePassword);
      }

      if(GameMidlet2.autoLogin) {
         items.addElement(giftGame);
      }

      items.addElement(new Message3("Cấu hình", new ShowPanelAction2(owner)));
      if(GameMidlet2.autoLogin) {
         items.addElement(otherGames);
      }

      items.addElement(new Message3("Thoát", new ExitConfirmAction2(owner)));
      va.menu.init(items, 0);
   }

   SettingsMenuAction(ItemGridScreen screen) {
      this.screen = screen;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nw");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
