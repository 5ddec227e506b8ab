package unnamed;

import calrarel.CalraRel;

// Hành động gửi tin nhắn có giới hạn tần suất
// Giới hạn mỗi 3 giây chỉ được gửi một lần
// Mỗi lần nhấn sẽ kiểm tra thời gian, nếu quá 3s thì gửi tin

final class ThrottledSendAction implements Action {

    // Khung chat dùng để gửi tin
    private ChatPanel chatPanel;

    static {
        CalraRel.classLoaded("gm");
    }

    // Lưu khung chat lại để dùng khi gửi

    ThrottledSendAction(ChatPanel chatPanel) {
        this.chatPanel = chatPanel;
    }

    // Hàm được gọi khi nhấn chọn
    public final void execute() {
        // With no listener nothing is sent and the typed text stays.
        if (chatPanel.listener != null) {
            long now = System.currentTimeMillis();
            // Nếu chưa đủ 3 giây từ lần gửi trước thì không gửi tiếp
            if (now - chatPanel.lastTime < 3000L) {
                return;
            }
            chatPanel.lastTime = now;
            chatPanel.listener.send(chatPanel.panel.getText());
            chatPanel.panel.setText("");
            chatPanel.visible = false;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gm");
    }

    public static void staticSuperCleaningRoutine() {}
}
