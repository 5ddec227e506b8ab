package unnamed;

// "Xóa" on the chat line: deletes the last character; the line closes once it is empty
final class DeleteChatAction implements Action {
    private final ChatPanel owner;

    DeleteChatAction(ChatPanel owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChatPanel chat = this.owner;
        String text = chat.panel.getText();
        if (text.length() > 0) {
            chat.panel.setText(text.substring(0, text.length() - 1));
        }
        if (chat.panel.getText().equals("")) {
            chat.visible = false;
        }
    }
}
