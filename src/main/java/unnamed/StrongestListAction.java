package unnamed;

/** The richest list's menu, "Cao thủ": the strongest players of the game chosen, from their first page (30). */
final class StrongestListAction implements Action2 {
    private final FriendList list;

    StrongestListAction(FriendList list) {
        this.list = list;
    }

    public final void execute() {
        list.type = (byte) GameMidlet2.gameMode;
        list.setMode(1);
    }
}
