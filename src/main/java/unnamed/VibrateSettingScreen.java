package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class VibrateSettingScreen extends BaseScreen2 {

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
        int i = Game.centerX - 50;
        int j = Game.centerY - 40;
        if (Game.frameCounter % 10 > 2) {
            Fonts.normalFont.drawString(g, "~", i - 15, j + 22, 0);
            Fonts.normalFont.drawString(g, "#", i + 103, j + 22, 0);
        }
        Fonts.normalFont.drawString(g, "Rung:", i, j, 0);
        int k = j + BaseScreen2.cellHeight;
        for (int l = 0; l < 10; l++) {
            g.drawImage(tickImages[l >= vibrateLevel ? 1 : 0], i + l * 10, k,
                        0);
        }
        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();
        boolean flag = false;
        int i = Game.centerX - 50;
        int j = (Game.centerY - 40) + BaseScreen2.cellHeight;
        if (Game.pointerDown) {
            if (Game.hitTest(i - 22, j, 20, 20)) {
                flag = true;
                vibrateLevel--;
                if (vibrateLevel < 0) {
                    vibrateLevel = 0;
                }
            } else if (Game.hitTest(i + 96, j, 20, 20)) {
                flag = true;
                vibrateLevel++;
                if (vibrateLevel > 10) {
                    vibrateLevel = 10;
                }
            }
        }
        if (Game.keys[4]) {
            flag = true;
            Game.keys[4] = false;
            vibrateLevel--;
            if (vibrateLevel < 0) {
                vibrateLevel = 0;
            }
        } else if (Game.keys[6]) {
            flag = true;
            Game.keys[6] = false;
            vibrateLevel++;
            if (vibrateLevel > 10) {
                vibrateLevel = 10;
            }
        }
        if (flag) {
            Log.writeInt("vibrate", vibrateLevel);
            Game.saveSettings();
        }
    }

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
