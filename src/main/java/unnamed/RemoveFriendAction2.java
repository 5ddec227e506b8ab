package unnamed;

/** The friends' menu, "Xóa bạn": the chosen friend is removed (33); the reply is GameActions.onRemoveFriendResult. */
final class RemoveFriendAction2 implements Action2 {
    private final FriendList list;

    RemoveFriendAction2(FriendList list) {
        this.list = list;
    }

    public final void execute() {
        if (list.selected >= 0 && list.selected < list.entries.size()) {
            ServerSender.getInstance().sendRemoveFriend(((Player3) list.entries.elementAt(list.selected)).id);
        }
    }
}
