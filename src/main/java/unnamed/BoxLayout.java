package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;
import calrarel.FakeDisplay;

/**
 * GameMidlet's text field: a box on the canvas that takes typed characters (onKey) and, on a tap, the phone's
 * own text editor (a TextBox whose OK comes back through TextBoxListener).
 * Input types: 0 any text, 1 digits, 2 password (shown as '*'), 3 account name (letters, digits, '_').
 */
public final class BoxLayout {
    /**
     * Both statics are cleared by staticSuperCleaningRoutine, so openEditor takes them again from
     * the instances before use.
     */
    public static GameMidlet midlet;
    public static GameCanvas canvas;

    public int x;
    public int y;
    public int width;
    public int height;
    /** the field has the focus */
    public boolean active;
    /** the field spans the screen's width (the chat line) */
    public boolean fillParent;
    /** the field that takes the keys of the screen holding this box */
    public BoxLayout textInput;
    public int maxLength = 20;

    /**
     * Never null once set through setText. The editor is handed this text, so it must stay within
     * maxLength.
     */
    public String text = "";
    private int inputType;
    private int blink;

    static {
        CalraRel.classLoaded("c");
        canvas = GameCanvas.instance;
    }

    public BoxLayout() {
        // A new box takes its own keys until textInput is pointed at another field.
        this.textInput = this;
        this.height = Fonts.normalFont.getLineHeight() + 4;
    }

    public static boolean isValidChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        if (value == null) {
            value = "";
        }
        // A longer text keeps only its first maxLength characters: with 20, a 25-character text
        // keeps the first 20.
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
        text = value;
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
            return isValidChar(c);
        }
        return true;
    }

    /** A key pressed while the field has focus: a character is added, clear (-8) deletes one. A tap opens the editor. */
    public final void onKey(int key) {
        if (!active) {
            return;
        }
        // Backspace (8) and clear (-8) delete one character. On empty text nothing happens.
        if (key == 8 || key == -8) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (key > 0 && key <= 0xFFFF && accepts((char) key) && text.length() < maxLength) {
            text = text + (char) key;
        }
    }

    /** Opens the phone's text editor with the field's text. */
    public final void openEditor() {
        if (midlet == null) {
            midlet = GameMidlet.instance;
        }
        if (canvas == null) {
            canvas = GameCanvas.instance;
        }
        int constraints = TextField.ANY;
        if (inputType == 1) {
            constraints = TextField.NUMERIC;
        } else if (inputType == 2) {
            constraints = TextField.ANY | TextField.PASSWORD;
        }
        // TextBox refuses initial text longer than its maximum size, so text must not exceed
        // maxLength.
        TextBox box = new TextBox("Nhập", text, maxLength, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Trở về", Command.BACK, 2));
        box.setCommandListener(new TextBoxListener(this, box));
        FakeDisplay.getDisplay(midlet).setCurrent(box);
    }

    public final void update() {
        // The cursor shows while blink % 10 < 5: five frames on, five off.
        ++blink;
        // a tap on the field opens the editor
        if (active && Game.pointerReleased && Game.hitTest(x, y, width, height)) {
            // The tap is consumed so nothing else reacts to the same release.
            Game.pointerReleased = false;
            openEditor();
        }
    }

    public final void paint(Graphics g) {
        g.setColor(active ? 0xFFFFFF : 0xE0E0E0);
        g.fillRect(x, y, width, height);
        g.setColor(active ? 0x2060C0 : 0x808080);
        g.drawRect(x, y, width, height);
        String shown = text;
        if (inputType == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        Fonts font = Fonts.normalFont;
        // the end of a long text stays in view
        int visibleWidth = width - 6;
        int shownWidth = font.getStringWidth(shown);
        int textX = x + 3;
        if (shownWidth > visibleWidth) {
            textX -= shownWidth - visibleWidth;
        }
        // The clip is saved and restored, so the text clipped to the frame's inside does not limit
        // later drawing.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.clipRect(x + 1, y + 1, width - 1, height - 1);
        font.drawString(g, shown, textX, y + (height - font.getLineHeight()) / 2, 0);
        if (active && blink % 10 < 5) {
            g.setColor(0x000000);
            // The cursor sits one pixel after the end of the shown text.
            int cursorX = textX + shownWidth + 1;
            g.drawLine(cursorX, y + 2, cursorX, y + height - 2);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Does again what the static initializer does.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("c");
        canvas = GameCanvas.instance;
    }

    public static void staticSuperCleaningRoutine() {
        midlet = null;
        canvas = null;
    }
}
