package unnamed;

// "Xóa" on the chat line: deletes the last character; the line closes once it is empty
final class DeleteChatAction implements Action {
    private final ChatPanel chatPanel;

    DeleteChatAction(ChatPanel chatPanel) {
        this.chatPanel = chatPanel;
    }

    public final void execute() {
        String text = chatPanel.panel.getText();
        // The guard keeps substring from failing on a line that is already empty.
        if (text.length() > 0) {
            chatPanel.panel.setText(text.substring(0, text.length() - 1));
        }
        // Checked after the deletion, so removing the last character also closes the line.
        if (chatPanel.panel.getText().equals("")) {
            chatPanel.visible = false;
        }
    }
}
