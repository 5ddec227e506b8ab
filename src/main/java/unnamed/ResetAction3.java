/*
 * Switches the friend list to mode 0, the mode in which ClanMenuAction3 also offers the strongest
 * item.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetAction3 implements Action2 {
  private FriendList friendList;

  public final void execute() {
    this.friendList.setMode(0);
  }

  ResetAction3(FriendList friendList) {
    this.friendList = friendList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("to");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("to");
  }
}
