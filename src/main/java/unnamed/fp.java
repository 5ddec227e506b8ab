package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class fp extends BaseScreen {
    public static fp instance;

    private int slideX;

    private int cooldown = 0;

    static {
        CalraRel.classLoaded("fp");
    }

    public final void slideOutLeft() {
        this.slideX = -Game.screenWidth;
    }

    public final void slideInRight() {
        this.slideX = Game.screenWidth << 1;
    }

    public final void onKey(int keyCode) {
        super.onKey(keyCode);
        if (Game.currentScreen == Resources.instance)
            showMessage("Đối thủ thoát ngang khỏi bàn. Bạn giành chiến thắng");

    }

    public final void initMenu(byte x, byte y, int z, int width, Vector i) {
        super.initMenu(x, y, z, width, i);
        leftCommand = optionsCommand;
    }

    public final void paintResult(Graphics g) {
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Game.skin.drawBackground(g);
        g.drawImage(Resources.background, Resources.backgroundX, Resources.backgroundY, 0);
        g.translate(this.slideX, 0);

        Fonts.regular.drawString(g, ("P ") + roomNumber + " - B " + tableNumber, Game.centerX, Game.centerY - 30, 2);
        Fonts.highlight.drawString(g, "" + Game.formatMoney(money) + "$", Game.centerX, Game.centerY - 15, 2);
        paintContent(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.paintOverlay(g);
    }

    public final void resetState() {
        super.resetState();
    }

    public final void updateState() {
        if (this.toggleDelay > 0)
            this.toggleDelay--;
        if (this.cooldown > 0)
            this.cooldown--;
        if (this.slideX != 0)
            this.slideX += -this.slideX >> 1;

        if (this.slideX == -1)
            this.slideX = 0;

        if (this.hostId != GameMidlet.instance.userId) {
            this.centerCommand = this.readyCommand;
            this.readyCommand.label = "Sẵn sàng";
            for (int i = 0; i < 2; i++) {
                Player2 pl = (Player2) players.elementAt(i);
                if (pl.level == GameMidlet.instance.userId)
                    if (!pl.ready)
                        this.readyCommand.label = "Sẵn sàng";
                    else {
                        this.readyCommand.label = "Không s.sàng";
                        if (this.toggleDelay > 0)
                            this.centerCommand = null;
                    }
            }
        } else {
            this.centerCommand = this.startCommand;
            this.startCommand.label = "Bắt đầu";
        }
        this.rightCommand = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fp");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
