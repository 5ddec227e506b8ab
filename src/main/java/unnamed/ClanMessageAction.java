package unnamed;

// "Gửi tin nhắn toàn bang" in the member menu: asks for the text, then sends it to the player's whole clan
final class ClanMessageAction implements Action {
    private final ChatState list;
    private final boolean submit;

    ClanMessageAction(ChatState list) {
        this(list, false);
    }

    private ClanMessageAction(ChatState list, boolean submit) {
        this.list = list;
        this.submit = submit;
    }

    public final void execute() {
        // The first run shows the text dialog with a copy whose submit is true; that copy reads
        // the text and sends it.
        if (!this.submit) {
            Game.dialog.showDialog("N\u1ed9i dung tin nh\u1eafn:", new ClanMessageAction(this.list, true), 0);
            Game.activeDialog = Game.dialog;
            return;
        }
        String text = Game.dialog.box.getText();
        // An empty text sends nothing and leaves the dialog open.
        if (text.equals("")) {
            return;
        }
        Bank.getInstance().sendClanMessage(GameMidlet.localPlayer.clanIcon.frameId, text);
        Game.closeDialog();
    }
}
