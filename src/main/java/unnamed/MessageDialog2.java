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
        scroller.y = GameCanvas3.screenHeight - Scene.lineHeight - 43;
        scroller.width = GameCanvas3.screenWidth - 32;
        scroller.x = Scene.lineHeight + 2;
        scroller.visible = true;
        rightButton = scroller.widget;
    }

    public final void show(String text, Action2 action, int isUpperCase) {
        scroller.setText("");
        scroller.setMode(isUpperCase);
        lines = FontRenderer.textFont.wrap(text, GameCanvas3.screenWidth - 40);
        okAction = action;
        closeAction = new CloseInputAction(this);
        leftButton = new Message3("Đóng", closeAction);
        centerButton = new Message3("OK", okAction);
    }

    public final void paint(Graphics graphics) {
        GameCanvas3.frame.drawMessage(
            graphics,
            8,
            GameCanvas3.screenHeight - 50 - 27 - Scene.bottomMargin,
            GameCanvas3.screenWidth - 16,
            69,
            lines
        );
        scroller.paint(graphics);
        super.paint(graphics);
    }

    public final void onKey(int keyCode) {
        scroller.onKeyPressed(keyCode);
        super.onKey(keyCode);
    }

    public final void execute() {
        scroller.update();
        super.execute();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lt");
    }

    public static void staticSuperCleaningRoutine() {}
}
