package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

// Counter pinned to the top-right corner next to the message icon.
public final class ScoreOverlay extends BaseWidget {
    // Number shown beside the message icon.
    public int unreadCount;

    static {
        CalraRel.classLoaded("cp");
    }

    public ScoreOverlay() {
    }

    /**
     * Leaves g untranslated and clipped to the full screen. Nothing restores the caller's earlier
     * translation or clip.
     */
    public final void paint(Graphics g) {
        // Undo any canvas translation so the overlay is pinned to the screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // Icon at the top right, the number right-aligned just left of it.
        Game.renderer.drawMessageIcon(g, Game.screenWidth - 18, 2, 0);
        // The number ends one pixel left of the icon, which starts 18 px in from the right edge.
        Fonts.normalFont.drawString(g, unreadCount + "", Game.screenWidth - 19, 1, 1);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
