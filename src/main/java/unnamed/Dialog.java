package unnamed;

import calrarel.CalraRel;

/**
 * The chat line of a table screen: a character typed on the table opens it (handleKey), the canvas then hands it
 * every key until its text is cleared; its soft keys clear a character, send the line to the table (table's
 * sendChat, at most once in three seconds) and close it.
 */
public final class Dialog {
    private static Dialog instance;

    public boolean visible;
    public Button input;
    public Message3 leftCommand;
    public Message3 rightCommand;
    public Message3 centerCommand;
    /** The table screen the line is sent to. */
    public GameScreen table;
    public long lastSendTime;

    static {
        CalraRel.classLoaded("vu");
    }

    private Dialog() {
        input = new Button();
        input.focused = true;
        input.setMaxLength(60);
        leftCommand = new Message3("Xóa", new ClearInputAction(this));
        rightCommand = new Message3("Gửi", new rm(this));
        centerCommand = new Message3("Đóng", new uu(this));
    }

    public static Dialog getInstance() {
        // Created on first use and kept until staticSuperCleaningRoutine drops it.
        if (instance == null) {
            instance = new Dialog();
        }
        return instance;
    }

    /** A key pressed on the table screen: a character opens the line with it. */
    public final void handleKey(int key, GameScreen screen) {
        if (!visible) {
            // Control characters and values past 0xFFFF never open the line; once it is open,
            // every key goes to input.
            if (key < ' ' || key > 0xFFFF) {
                return;
            }
            table = screen;
            // Cleared on opening so an earlier line is not reused; the position follows the screen
            // size at this moment.
            input.setText("");
            input.x = 2;
            input.width = va.screenWidth - 4;
            input.height = Widget.lineHeight + 2;
            input.y = va.screenHeight - Widget.bottomMargin - input.height - 4;
            visible = true;
        }
        input.handleKey(key);
        // Any key that leaves the text empty closes the line again.
        if (input.getText().equals("")) {
            visible = false;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vu");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
