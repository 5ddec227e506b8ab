/*
 * Text-entry dialog with a wrapped prompt above a one-line input field. show must be called before
 * painting, because it sets the prompt lines, input type and left and center buttons. Key presses
 * and updates go to the input before the base screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MessageDialog2 extends SoftKeyScreen {
    private String[] lines;
    public Button input = new Button();

    private Action2 okAction;
    private Action2 closeAction;

    static {
        CalraRel.classLoaded("lt");
    }

    public MessageDialog2() {
        input.maxLength = 16;
        // The input is placed relative to the screen bottom and line height, inset 16 pixels on
        // each side of its width.
        input.y = va.screenHeight - Widget.lineHeight - 43;
        input.width = va.screenWidth - 32;
        input.x = Widget.lineHeight + 2;
        input.focused = true;
        rightButton = input.command;
    }

    public final void show(String text, Action2 action, int inputType) {
        input.setText("");
        input.setInputType(inputType);
        lines = FontRenderer.instance.wrapLines(text, va.screenWidth - 40);
        okAction = action;
        // A new close action is created on every show, so each prompt gets fresh handlers.
        closeAction = new CloseInputAction(this);
        leftButton = new Message3("Đóng", closeAction);
        centerButton = new Message3("OK", okAction);
    }

    public final void paint(Graphics graphics) {
        // The message box is 69 high and ends 8 above the bottom margin. With screenHeight 208 and
        // bottomMargin 0 it spans y 131 to 200.
        va.background.drawMessage(
            graphics,
            8,
            va.screenHeight - 50 - 27 - Widget.bottomMargin,
            va.screenWidth - 16,
            69,
            lines
        );
        input.paint(graphics);
        super.paint(graphics);
    }

    public final void onKey(int keyCode) {
        input.handleKey(keyCode);
        super.onKey(keyCode);
    }

    public final void handleInput() {
        input.update();
        super.handleInput();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lt");
    }

    public static void staticSuperCleaningRoutine() {}
}
