package unnamed;

// "Xem thong tin" on a player of the friend/member list: asks the server for the player's record
final class ViewInfoAction2 implements Action2 {
   private FriendList friendList;

   ViewInfoAction2(FriendList friendList) {
      this.friendList = friendList;
   }

   public final void execute() {
      FriendList list = this.friendList;
      // An out-of-range selection, such as -1 with an empty list, sends nothing and shows no
      // waiting screen.
      if(list.selected >= 0 && list.selected < list.entries.size()) {
         Player3 player = (Player3)list.entries.elementAt(list.selected);
         ServerSender.getInstance().requestPlayerInfo(player.id);
         va.showWaiting();
      }
   }
}
