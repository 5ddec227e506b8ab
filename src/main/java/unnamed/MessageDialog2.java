package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MessageDialog2 extends SoftKeyScreen {
    private String[] lines;
    public Button scroller = new Button();

    private Action2 okAction;
    private Action2 closeAction;

    static {
        CalraRel.classLoaded("lt");
    }

    public MessageDialog2() {
        scroller.maxLength = 16;
        scroller.y = va.screenHeight - Widget.lineHeight - 43;
        scroller.width = va.screenWidth - 32;
        scroller.x = Widget.lineHeight + 2;
        scroller.focused = true;
        rightButton = scroller.command;
    }

    public final void show(String text, Action2 action, int isUpperCase) {
        scroller.setText("");
        scroller.setInputType(isUpperCase);
        lines = FontRenderer.instance.wrapLines(text, va.screenWidth - 40);
        okAction = action;
        closeAction = new CloseInputAction(this);
        leftButton = new Message3("Đóng", closeAction);
        centerButton = new Message3("OK", okAction);
    }

    public final void paint(Graphics graphics) {
        va.background.drawMessage(
            graphics,
            8,
            va.screenHeight - 50 - 27 - Widget.bottomMargin,
            va.screenWidth - 16,
            69,
            lines
        );
        scroller.paint(graphics);
        super.paint(graphics);
    }

    public final void onKey(int keyCode) {
        scroller.handleKey(keyCode);
        super.onKey(keyCode);
    }

    public final void handleInput() {
        scroller.update();
        super.handleInput();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lt");
    }

    public static void staticSuperCleaningRoutine() {}
}
