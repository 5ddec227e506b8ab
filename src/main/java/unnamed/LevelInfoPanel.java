package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class LevelInfoPanel extends Panel {
    private int rowHeight;

    static {
        CalraRel.classLoaded("oq");
    }

    public LevelInfoPanel() {
        this.centerButton = new Command2("OK", new LevelInfoOkAction(
                this));
        rowHeight = 15;
        if (MainCanvas.screenWidth <= 128) {
            rowHeight += 5;
        }
    }

    private int offset = 0;

    private int rowY;

    public final void paint(Graphics g) {
        int k = rowHeight;
        // no row source is ever assigned, so this list is always null
        Vector vector = null;
        MainCanvas.header.paint(g, 10 + (0 * k));
        rowY = MainCanvas.screenHeight - (0 * k) - 43;
        for (int i = 0; i < vector.size(); i++) {
            MatchResult wtf = (MatchResult) vector.elementAt(i);
            String text = wtf.name;
            int dx = 20;
            if (MainCanvas.screenWidth <= 128) {
                dx = 10;
            }
            TextRenderer.font.drawString(g, text, dx, rowY + 3, 0);
            text = "";
            if (MainCanvas.screenWidth > 176) {
                text += "Cấp:";
            }
            if (wtf.flags >= 0) {
                text += "+" + wtf.flags;
            } else {
                text += wtf.flags;
            }
            if (MainCanvas.screenWidth > 128) {
                text += "% ";
            } else {
                text += "% ";
            }
            if (wtf.lives >= 0) {
                text += "+" + wtf.lives;
            } else {
                text += wtf.lives;
            }
            text += Currency.symbol;
            TextRenderer.font.drawString(g, text, MainCanvas.screenWidth - 20, rowY + 3, 1);
            rowY += k;
        }
        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();
    }

    public static void staticSuperCleaningRoutine() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("oq");
    }
}
