/*
 * Soft-key screen listing the entries of va.resultListScreen.items, one row each. The name is
 * drawn at the left and the signed level percent and money change at the right; the centre button
 * "OK" runs ShutdownAction.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class LevelInfoPanel extends SoftKeyScreen {
    /**
     * Row pitch in pixels: 15, or 20 on screens 128 pixels wide or less.
     */
    private int rowHeight;

    static {
        CalraRel.classLoaded("oq");
    }

    public LevelInfoPanel() {
        this.centerButton = new Message3("OK", new ShutdownAction(
                this));
        rowHeight = 15;
        if (va.screenWidth <= 128) {
            rowHeight += 5;
        }
    }

    private int offset = 0;

    private int rowY;

    public final void paint(Graphics g) {
        int k = rowHeight;
        // the rows of the last result, as the result list shows them
        Vector results = va.resultListScreen.items;
        va.background.drawBanner(g, 10 + (0 * k));
        // Rows start 43 pixels above the bottom and move down by rowHeight, so any row after the
        // first few lies off the screen; for example, height 208 puts rows at 165 and 180.
        rowY = va.screenHeight - (0 * k) - 43;
        for (int i = 0; i < results.size(); i++) {
            vd result = (vd) results.elementAt(i);
            String text = result.name;
            int dx = 20;
            if (va.screenWidth <= 128) {
                dx = 10;
            }
            FontRenderer.instance.drawString(g, text, dx, rowY + 3, 0);
            text = "";
            if (va.screenWidth > 176) {
                text += "Cấp:";
            }
            // Non-negative values get an explicit plus sign; for example, 5 and -200 give "+5%
            // -200" followed by Config.coinName.
            if (result.levelPercent >= 0) {
                text += "+" + result.levelPercent;
            } else {
                text += result.levelPercent;
            }
            if (va.screenWidth > 128) {
                text += "% ";
            } else {
                text += "% ";
            }
            if (result.moneyChange >= 0) {
                text += "+" + result.moneyChange;
            } else {
                text += result.moneyChange;
            }
            text += Config.coinName;
            FontRenderer.instance.drawString(g, text, va.screenWidth - 20, rowY + 3, 1);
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
