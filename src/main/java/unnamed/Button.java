package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;
import calrarel.FakeDisplay;

/**
 * GameMidlet2's text field: a box on the canvas that takes typed characters (handleKey) and, through its command,
 * the phone's own text editor (press: a TextBox whose OK comes back through TextInputListener to submit).
 * Input types: 0 any text, 1 digits, 2 password (shown as '*'), 3 account name (letters, digits, '_').
 */
public final class Button {
    public static GameMidlet2 midlet;
    public static GameCanvas2 canvas;

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public int maxLength = 20;
    /** The soft key that opens the phone's editor for this field. */
    public Message3 command;

    /**
     * Never null once set through setText. press hands it to the editor, so it must stay within
     * maxLength.
     */
    private String text = "";
    private int inputType;
    private int blink;

    static {
        CalraRel.classLoaded("mu");
    }

    public Button() {
        // Each field gets its own command, bound to this field.
        this.command = new Message3("Nhập", new ClickAction(this));
        this.height = FontRenderer.instance.getLineHeight() + 4;
    }

    public static boolean isAllowedChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        if (value == null) {
            value = "";
        }
        // A longer text keeps only its first maxLength characters; null becomes empty.
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
        text = value;
    }

    /** Deletes the last character. */
    public final void deleteLastChar() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
    }

    public final void setInputType(int type) {
        inputType = type;
    }

    public final void setMaxLength(int length) {
        maxLength = length;
        // Applies the new length at once, so lowering it cuts the current text.
        setText(text);
    }

    private boolean accepts(char c) {
        // Control characters and DEL are refused for every type. Types 0 and 2 take any other
        // character.
        if (c < ' ' || c == 127) {
            return false;
        }
        if (inputType == 1) {
            return c >= '0' && c <= '9';
        }
        if (inputType == 3) {
            return isAllowedChar(c);
        }
        return true;
    }

    /** A key typed while the field has focus: a character is added, backspace or clear (-8) deletes one. */
    public final void handleKey(int key) {
        if (!focused) {
            return;
        }
        if (key == 8 || key == -8) {
            deleteLastChar();
        } else if (key > 0 && key <= 0xFFFF && accepts((char) key) && text.length() < maxLength) {
            text = text + (char) key;
        }
    }

    /** Opens the phone's text editor with the field's text. */
    public final void press() {
        int constraints = TextField.ANY;
        if (inputType == 1) {
            constraints = TextField.NUMERIC;
        } else if (inputType == 2) {
            constraints = TextField.ANY | TextField.PASSWORD;
        }
        // Uses the static midlet, which staticSuperCleaningRoutine sets to null. The editor's
        // maximum size is maxLength.
        TextBox box = new TextBox("Nhập", text, maxLength, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Trở về", Command.BACK, 2));
        box.setCommandListener(new TextInputListener(this, box));
        FakeDisplay.getDisplay(midlet).setCurrent(box);
    }

    /** The text the phone's editor gave back. */
    public final void submit(String value) {
        // The editor's text passes the same filter as typed keys. For digits, "12a3" is kept as
        // "123". null gives empty text, and setText then cuts to maxLength.
        StringBuffer kept = new StringBuffer();
        for (int i = 0; value != null && i < value.length(); i++) {
            if (accepts(value.charAt(i))) {
                kept.append(value.charAt(i));
            }
        }
        setText(kept.toString());
    }

    public final void update() {
        // The cursor shows while blink % 10 < 5.
        ++blink;
    }

    public final void paint(Graphics g) {
        g.setColor(focused ? 0xFFFFFF : 0xE0E0E0);
        g.fillRect(x, y, width, height);
        g.setColor(focused ? 0x2060C0 : 0x808080);
        g.drawRect(x, y, width, height);
        String shown = text;
        if (inputType == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        FontRenderer font = FontRenderer.instance;
        // the end of a long text stays in view
        int room = width - 6;
        int shownWidth = font.stringWidth(shown);
        int textX = x + 3;
        if (shownWidth > room) {
            textX -= shownWidth - room;
        }
        // The clip is saved and restored, so the clip to the frame's inside does not limit later
        // drawing.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.clipRect(x + 1, y + 1, width - 1, height - 1);
        int textY = y + (height - font.getLineHeight()) / 2;
        font.drawString(g, shown, textX, textY, 0);
        if (focused && blink % 10 < 5) {
            g.setColor(0x000000);
            int cursorX = textX + shownWidth + 1;
            g.drawLine(cursorX, y + 2, cursorX, y + height - 2);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mu");
    }

    public static void staticSuperCleaningRoutine() {
        midlet = null;
        canvas = null;
    }
}
