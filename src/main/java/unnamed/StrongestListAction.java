package unnamed;

/** The richest list's menu, "Cao thủ": the strongest players of the game chosen, from their first page (30). */
final class StrongestListAction implements Action2 {
    private final FriendList friendList;

    StrongestListAction(FriendList friendList) {
        this.friendList = friendList;
    }

    public final void execute() {
        // The list's type is set before setMode(1) switches the list.
        friendList.type = (byte) GameMidlet2.gameMode;
        friendList.setMode(1);
    }
}
