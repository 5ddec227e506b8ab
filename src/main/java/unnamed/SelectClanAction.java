/*
 * Opens a chat with the selected player: it sets the chat screen's partner id and name, then shows
 * the chat screen with the friend list passed in. It does nothing when selected is past the end of
 * entries.
 */
package unnamed;

import calrarel.CalraRel;

final class SelectClanAction implements Action2 {
  private FriendList friendList;

  public final void execute() {
    FriendList state;
    if((state = this.friendList).selected < state.entries.size()) {
      Player3 player = (Player3)state.entries.elementAt(state.selected);
      ChatScreen.getInstance().openChat(player.id, player.name);
      ChatScreen.getInstance().show(state);
    }

  }

  SelectClanAction(FriendList friendList) {
    this.friendList = friendList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tr");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tr");
  }
}
