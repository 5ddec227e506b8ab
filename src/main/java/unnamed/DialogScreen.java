/*
 * Screen with a one-line text box near the bottom and wrapped prompt lines above it. showDialog
 * must run before the screen is painted, because it fills the lines and sets the close command (a
 * FlushAction) and the OK command. Keys and updates go to the box first and then to the base
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class DialogScreen extends Screen {
	
    public BoxLayout box;
    private String[] lines;
    private Action closeAction;
    private Action okAction;

    static {
        CalraRel.classLoaded("b");
    }
	
    public DialogScreen() {
        box = new BoxLayout();

        // The box leaves a 16-pixel margin on each side and sits one cell height plus 43 pixels
        // above the bottom; e.g. on a 176-wide screen it is 144 pixels wide.
        box.x = 16;
        box.y = Game.screenHeight - BaseScreen2.cellHeight - 43;

        box.width = Game.screenWidth - 32;
        box.height = BaseScreen2.cellHeight + 2;

        box.active = true;
        // Keeps the box's text input as the focused input.
        focusedInput = box.textInput;
    }

    public final void showDialog(String text, Action confirmAction, int inputType) {
        // The same box is reused for each dialog, so clearing it makes every prompt start with
        // empty text.
        box.setText("");
        box.setInputType(inputType);
        lines = Fonts.normalFont.wrapText(text, Game.screenWidth - 40);
        okAction = confirmAction;
        closeAction = new FlushAction(this);
        leftCommand = new TaskEntry("Đóng", closeAction);
        rightCommand = new TaskEntry("OK", okAction);
    }

    public final void onKey(int keys) {
        box.onKey(keys);
        super.onKey(keys);
    }

    public final void update() {
        box.update();
        super.update();
    }

    public final void paint(Graphics g) {
        Game.renderer.drawTextList(g, 8, Game.screenHeight - 77 - BaseScreen2.buttonHeight, Game.screenWidth - 16, 69, lines);
        box.paint(g);
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("b");
    }

    public static void staticSuperCleaningRoutine() {}
}
