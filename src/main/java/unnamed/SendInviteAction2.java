/*
 * Sends an invite to the selected player and shows a message that includes the player's name. It
 * does nothing when the list is empty or the selection is outside the entries.
 */
package unnamed;

import calrarel.CalraRel;

final class SendInviteAction2 implements Action2 {
  private FriendList friendList;

  public final void execute() {
    FriendList state;
    if((state = this.friendList).entries.size() != 0 && state.selected >= 0 && state.selected < state.entries.size()) {
      Player3 player = (Player3)state.entries.elementAt(state.selected);
      ServerSender.getInstance().sendInvite(player.id);
      va.showMessage(new StringBuffer("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi \u0111\u1ebfn ").append(player.name).toString());
    }

  }

  SendInviteAction2(FriendList friendList) {
    this.friendList = friendList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tu");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tu");
  }
}
