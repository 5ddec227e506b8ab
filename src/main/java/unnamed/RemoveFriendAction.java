package unnamed;

/** The friends' menu, "Xóa bạn": the chosen friend is removed (33); the reply is GameNetwork.handleRemoveFriendResult. */
final class RemoveFriendAction implements Action {
    private final ChatState list;

    RemoveFriendAction(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        // With no selection or an index past the list, nothing is sent.
        if (list.selected >= 0 && list.selected < list.entries.size()) {
            Bank.getInstance().removeFriend(((Player2) list.entries.elementAt(list.selected)).id);
        }
    }
}
