package unnamed;

// "Xem thông tin" in the member menu: asks for the selected player's details
final class ViewInfoAction implements Action {
    private final ChatState state;

    ViewInfoAction(ChatState state) {
        this.state = state;
    }

    public final void execute() {
        ChatState list = this.state;
        if (list.selected >= 0 && list.selected < list.entries.size()) {
            Player2 player = (Player2) list.entries.elementAt(list.selected);
            Bank.getInstance().requestPlayerInfo(player.id);
            Game.showProgress();
        }
    }
}
