package unnamed;

// "Xem thông tin" in the member menu: asks for the selected player's details
final class ViewInfoAction implements Action {
    private final ChatState list;

    ViewInfoAction(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        // A selection of -1 or past the end does nothing: no request is sent and no progress is
        // shown.
        if (list.selected >= 0 && list.selected < list.entries.size()) {
            Player2 player = (Player2) list.entries.elementAt(list.selected);
            Bank.getInstance().requestPlayerInfo(player.id);
            Game.showProgress();
        }
    }
}
