package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * GameMidlet's first screen: log in with account name and password, or register (account name, password
 * twice). Its menu (MainMenuAction) switches between the two, picks the network, opens the FAQ, calls the
 * hotline or quits.
 */
public final class LoginScreen extends Screen {
    public BoxLayout usernameField;
    public BoxLayout passwordField;
    public BoxLayout confirmPasswordField;
    /** the field the menu actions focus first, the password field and the second password field */
    public BoxLayout nameBox;
    public BoxLayout passwordBox;
    public BoxLayout confirmBox;
    /** the register form is shown (else the login form) */
    public boolean registering;
    /** "remember the password" */
    public boolean rememberPassword;
    /** a login was asked for and waits for the connection */
    public boolean pendingLogin;
    /** the password of the registration under way */
    public String savedPassword = "";
    /** the account name the form was last switched with */
    public String enteredName = "";
    /** the hotline's number (from the server), empty until known */
    public String phoneNumber = "";
    /** the connection failed and the FAQ may be offered */
    public boolean retryable;
    /** an extra menu entry the server may give (an update link), null when none */
    public TaskEntry optionalMenuEntry;
    /** the announcement the server sent to the login screen */
    private String notice = "";
    private int focus;
    private TaskEntry loginCommand;
    private TaskEntry registerCommand;
    /** '*' toggles "remember the password", '#' asks for the account name whose password was forgotten */
    private TaskEntry rememberCommand;
    private TaskEntry accountCommand;

    static {
        CalraRel.classLoaded("d");
    }

    public LoginScreen() {
        usernameField = new BoxLayout();
        usernameField.setInputType(3);
        passwordField = new BoxLayout();
        passwordField.setInputType(2);
        confirmPasswordField = new BoxLayout();
        confirmPasswordField.setInputType(2);
        // The box fields are the same objects as the input fields, so text set through either is
        // the same text.
        nameBox = usernameField;
        passwordBox = passwordField;
        confirmBox = confirmPasswordField;
        loginCommand = new TaskEntry("Đăng nhập", new ReloadAction(this));
        registerCommand = new TaskEntry("Đăng ký", new RegisterSubmitAction(this));
        leftCommand = new TaskEntry("Menu", new MainMenuAction(this));
        centerCommand = new TaskEntry("Thoát", new ExitPromptAction(this));
        rememberCommand = new TaskEntry("Nhớ mật khẩu", new ToggleFlagAction(this));
        accountCommand = new TaskEntry("Tài khoản", new AccountLoginAction(this));
        // The default extra entry is "Quên mật khẩu"; setNotice replaces it when the server names
        // another entry.
        optionalMenuEntry = new TaskEntry("Quên mật khẩu", new AccountLoginAction(this));
        // the stored account, when there is one
        byte[] saved = Log.readBytes("vtAccount");
        // The record is "name\npassword"; a record with no newline is ignored and the form stays
        // empty.
        if (saved != null) {
            String account = new String(saved);
            int sep = account.indexOf('\n');
            if (sep >= 0) {
                usernameField.setText(account.substring(0, sep));
                passwordField.setText(account.substring(sep + 1));
                // "abc\nxyz" has sep 3 < 6, so the password was kept; "abc\n" has sep 3, not < 3,
                // so it was not.
                rememberPassword = sep < account.length() - 1; // a password was kept
            }
        }
        // This also writes the record back in the same form.
        refresh();
    }

    public final void show() {
        refresh();
        onShow();
    }

    /** Lays the form out for the mode, and keeps the account (and the password, if asked) for the next start. */
    public final void refresh() {
        // Fields keep 20 px on each side. On screens taller than 220 they start 30 px above the
        // centre, below the logo; on smaller screens they start at 40.
        int w = Game.screenWidth - 40;
        int y = Game.screenHeight > 220 ? Game.centerY - 30 : 40;
        BoxLayout[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].x = 20;
            // Rows are cellHeight + 16 apart, so the gap has room for each label drawn above its
            // field; with cellHeight 20 they sit at y, y+36 and y+72.
            fields[i].y = y + i * (BaseScreen2.cellHeight + 16);
            fields[i].width = w;
            fields[i].height = BaseScreen2.cellHeight;
        }
        // Going from register (three fields) back to login (two) with the third field focused
        // would index past the array.
        if (focus >= fields.length) {
            focus = 0;
        }
        setFocus(focus);
        rightCommand = registering ? registerCommand : loginCommand;
        Game.loginPanel = 1;
        Game.activePanel = registering ? 2 : 1;
        // This runs on every layout, so the account name is always stored and the password only
        // when rememberPassword is set.
        Game.account.name = usernameField.getText();
        Game.account.password = passwordField.getText();
        String kept = usernameField.getText() + "\n" + (rememberPassword ? passwordField.getText() : "");
        Log.writeBytes("vtAccount", kept.getBytes());
    }

    private BoxLayout[] fields() {
        if (registering) {
            return new BoxLayout[] {usernameField, passwordField, confirmPasswordField};
        }
        return new BoxLayout[] {usernameField, passwordField};
    }

    /**
     * index must be below fields().length for the current mode.
     */
    private void setFocus(int index) {
        BoxLayout[] fields = fields();
        focus = index;
        for (int i = 0; i < fields.length; i++) {
            fields[i].active = i == index;
        }
        usernameField.active = focus == 0;
        focusedInput = fields[index];
    }

    /** The forgotten password of that account is asked for (72 (4, name)): the server answers with the SMS to send. */
    public final void askForgottenPassword(String name) {
        if (!GameSocket.getInstance().connected) {
            Game.showStatus("Đang kết nối");
            Game.connect();
        } else {
            Game.showProgress();
        }
        // The request is handed over in both branches; only the status shown differs.
        Bank.getInstance().sendRequest((byte) 4, name);
    }

    /** Logs in with the form's account: connects first when there is no connection. */
    public final void login() {
        // With either field empty, nothing is sent and pendingLogin is left as it was.
        if (usernameField.getText().equals("") || passwordField.getText().equals("")) {
            Game.showMessage("Bạn chưa nhập tên tài khoản hoặc mật khẩu");
            return;
        }
        // The layout pass copies the form into Game.account and the stored record before the
        // request.
        refresh();
        pendingLogin = true;
        if (!GameSocket.getInstance().connected) {
            Game.showStatus("Đang kết nối");
            Game.connect();
        } else {
            Game.showStatus("Đang đăng nhập");
        }
        Bank.getInstance().login(usernameField.getText(), passwordField.getText());
    }

    /** The questions players often ask (the server's text). */
    public final void showFaq() {
        if (!GameSocket.getInstance().connected) {
            Game.connect();
        }
        Bank.getInstance().requestInfo(3, 0);
        Game.showProgress();
    }

    /** The game ID was free: the registration goes on with it. */
    public final void continueRegister(String gameId, String info, String detail) {
        // The form takes the game ID that was given, which may differ from what was typed.
        usernameField.setText(gameId);
        Game.clearDialogs();
        if (info != null && !info.equals("")) {
            // detail is appended after a space only when info is shown and detail is not empty.
            Game.showMessage(detail == null || detail.equals("") ? info : info + " " + detail);
        }
        Bank.getInstance().register(gameId);
    }

    /** An announcement for the login screen. */
    public final void setNotice(String name, String text, String extra) {
        // With name "A" and text "hi" this gives "A: hi"; with no name, just "hi".
        notice = (name == null || name.equals("") ? "" : name + ": ") + text;
        if (extra != null && !extra.equals("")) {
            // The new entry stays until a later notice brings another; a notice without extra
            // keeps the current one.
            optionalMenuEntry = new TaskEntry(extra, new ExitToMenuAction(this));
        }
    }

    public final void onKey(int keyCode) {
        // '*' and '#' are the screen's own keys (remember the password, the account menu): they type nothing
        if (focusedInput != null && keyCode != '*' && keyCode != '#') {
            focusedInput.onKey(keyCode);
        }
        // The base screen still gets every key, '*' and '#' included.
        super.onKey(keyCode);
    }

    public final void update() {
        BoxLayout[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].update();
        }
    }

    public final void handleInput() {
        BoxLayout[] fields = fields();
        // One key is handled per frame, and each flag is cleared so a press acts only once.
        if (Game.keys[2]) {
            Game.keys[2] = false;
            // Adding fields.length keeps the value positive, because % keeps the sign: with two
            // fields, up from 0 gives (0 + 2 - 1) % 2 = 1.
            setFocus((focus + fields.length - 1) % fields.length);
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            setFocus((focus + 1) % fields.length);
        } else if (Game.keys[10]) {
            Game.keys[10] = false;
            rememberCommand.task.execute();
        } else if (Game.keys[11]) {
            Game.keys[11] = false;
            accountCommand.task.execute();
        }
        // A touch focuses the field it lands in; the fields do not overlap.
        if (Game.pointerReleased) {
            for (int i = 0; i < fields.length; i++) {
                if (Game.hitTest(fields[i].x, fields[i].y, fields[i].width, fields[i].height)) {
                    setFocus(i);
                }
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Game.renderer.drawBackground(g);
        if (Game.screenHeight > 220) {
            Game.renderer.drawLogo(g, Game.centerX, 45);
        }
        // The labels run parallel to fields(), with one label per field in each mode.
        String[] labels = registering ? new String[] {"Tài khoản:", "Mật khẩu:", "Nhập lại mật khẩu:"}
                : new String[] {"Tài khoản:", "Mật khẩu:"};
        BoxLayout[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            Fonts.normalFont.drawString(g, labels[i], fields[i].x, fields[i].y - Fonts.normalFont.getLineHeight() - 1, 0);
            fields[i].paint(g);
        }
        if (!registering) {
            // The "remember" check box sits 10 px below the last field, which shows only on the
            // login form.
            int y = fields[fields.length - 1].y + fields[fields.length - 1].height + 10;
            Game.renderer.drawCheckmark(g, 26, y + 6, rememberPassword ? 1 : 0);
            Fonts.normalFont.drawString(g, "Nhớ mật khẩu (*)", 36, y, 0);
            Game.renderer.drawRegisterHint(g, registering);
        }
        if (!notice.equals("")) {
            Fonts.normalFont.drawString(g, notice, Game.centerX, 2, 2);
        }
        Game.renderer.drawVersionLabel(g, phoneNumber);
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("d");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
