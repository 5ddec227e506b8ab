package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Settings screen for a vibration level from 0 to 10, drawn as ten tick images. The level starts
 * from the stored "vibrate" value. handleInput moves it by one per tap on either arrow area or per
 * key flag 4 or 6, clamps it, and writes it and saves settings only when it changed.
 */
public final class VibrateSettingScreen extends BaseScreen2 {

    /**
     * Loaded once when the class initialises: index 0 for ticks below the level, index 1 for the
     * rest.
     */
    private static Image tickImages[];
    public int vibrateLevel;

    static {
        CalraRel.classLoaded("jc");
        tickImages = new Image[2];
        ResourceLoader.loadResource("/main");
        tickImages[0] = ResourceLoader.loadImage("tick" + 0);
        tickImages[1] = ResourceLoader.loadImage("tick" + 1);
        ResourceLoader.bundle = null;
    }

    public VibrateSettingScreen() {
        vibrateLevel = Log.readInt("vibrate");
        rightCommand = new TaskEntry("OK", new ShowMenuAction(this));
    }

    public final void paint(Graphics g) {
        Game.renderer.drawTitleBar(g, "C\u1ea4U H\u00ccNH", "Ch\u1ecdn c\u1ea5u h\u00ecnh:",
                                    "");
        int x = Game.centerX - 50;
        int y = Game.centerY - 40;
        // The "~" and "#" markers blink, showing in 7 of every 10 frames.
        if (Game.frameCounter % 10 > 2) {
            Fonts.normalFont.drawString(g, "~", x - 15, y + 22, 0);
            Fonts.normalFont.drawString(g, "#", x + 103, y + 22, 0);
        }
        Fonts.normalFont.drawString(g, "Rung:", x, y, 0);
        int tickY = y + BaseScreen2.cellHeight;
        for (int l = 0; l < 10; l++) {
            // Example: level 3 draws ticks 0 to 2 with the first image and ticks 3 to 9 with the
            // second; level 10 fills all ten.
            g.drawImage(tickImages[l >= vibrateLevel ? 1 : 0], x + l * 10, tickY,
                        0);
        }
        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();
        boolean changed = false;
        int x = Game.centerX - 50;
        int y = (Game.centerY - 40) + BaseScreen2.cellHeight;
        if (Game.pointerDown) {
            // The tap areas are 20 px squares on the tick row, left of the first tick and right of
            // the last, beside the "~" and "#" markers.
            if (Game.hitTest(x - 22, y, 20, 20)) {
                changed = true;
                vibrateLevel--;
                if (vibrateLevel < 0) {
                    vibrateLevel = 0;
                }
            } else if (Game.hitTest(x + 96, y, 20, 20)) {
                changed = true;
                vibrateLevel++;
                if (vibrateLevel > 10) {
                    vibrateLevel = 10;
                }
            }
        }
        if (Game.keys[4]) {
            changed = true;
            // Clearing the flag makes one key press move the level by exactly one step.
            Game.keys[4] = false;
            vibrateLevel--;
            if (vibrateLevel < 0) {
                vibrateLevel = 0;
            }
        } else if (Game.keys[6]) {
            changed = true;
            Game.keys[6] = false;
            vibrateLevel++;
            if (vibrateLevel > 10) {
                vibrateLevel = 10;
            }
        }
        // A tap and a key in the same call can both change the level, but it is written only once.
        if (changed) {
            Log.writeInt("vibrate", vibrateLevel);
            Game.saveSettings();
        }
    }

    /**
     * Nothing to animate here; the blinking is driven by Game.frameCounter in paint.
     */
    public final void update() {
    }

    /** The folder of the card images (Card loads cardbg, cardbg1, cardbg2, c0..c14, f0..f12, g0..g12 from it). */
    public final String getCardPack() {
        return "/go/card.on";
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jc");
        tickImages = new Image[2];
        ResourceLoader.loadResource("/main");
        tickImages[0] = ResourceLoader.loadImage("tick" + 0);
        tickImages[1] = ResourceLoader.loadImage("tick" + 1);
        ResourceLoader.bundle = null;
    }

    public static void staticSuperCleaningRoutine() {
        tickImages = null;
    }
}
