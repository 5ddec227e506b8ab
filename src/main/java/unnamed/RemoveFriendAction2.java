package unnamed;

/** The friends' menu, "Xóa bạn": the chosen friend is removed (33); the reply is GameActions.onRemoveFriendResult. */
final class RemoveFriendAction2 implements Action2 {
    private final FriendList friendList;

    RemoveFriendAction2(FriendList friendList) {
        this.friendList = friendList;
    }

    public final void execute() {
        // With no selection or an index past the list, nothing is sent and the list stays as it
        // is.
        if (friendList.selected >= 0 && friendList.selected < friendList.entries.size()) {
            ServerSender.getInstance().sendRemoveFriend(((Player3) friendList.entries.elementAt(friendList.selected)).id);
        }
    }
}
