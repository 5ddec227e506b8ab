/*
 * Draws a table screen built on BaseScreen that shows room, table, stake and players, sliding in
 * from off screen. Each tick counts down its delays, moves the slide and sets the soft commands.
 * The table owner gets a start command, and other players get a ready toggle whose label follows
 * their ready flag. After a key press, if the current screen is Resources.instance, it shows that
 * the opponent left and the player wins.
 */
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
        // Both slide methods set a start offset, and tick halves it toward 0.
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

    public final void startRound(byte room, byte table, int owner, int stake, Vector list) {
        super.startRound(room, table, owner, stake, list);
        leftCommand = optionsCommand;
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Game.renderer.drawBackground(g);
        g.drawImage(Resources.background, Resources.backgroundX, Resources.backgroundY, 0);
        // The offset moves only the table text and players. The translation is undone before the
        // overlay is drawn.
        g.translate(this.slideX, 0);

        Fonts.normalFont.drawString(g, ("P ") + roomId + " - B " + tableId, Game.centerX, Game.centerY - 30, 2);
        Fonts.yellowFont.drawString(g, "" + Game.formatMoney(stake) + "$", Game.centerX, Game.centerY - 15, 2);
        paintPlayers(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.paintOverlay(g);
    }

    public final void reset() {
        super.reset();
    }

    public final void tick() {
        if (this.toggleDelay > 0)
            this.toggleDelay--;
        if (this.cooldown > 0)
            this.cooldown--;
        if (this.slideX != 0)
            this.slideX += -this.slideX >> 1;

        // Halving stalls at -1, because 1 >> 1 is 0, so -1 is snapped to 0. Positive offsets reach
        // 0 by themselves: 1 plus (-1 >> 1) is 0.
        if (this.slideX == -1)
            this.slideX = 0;

        if (this.ownerId != GameMidlet.localPlayer.id) {
            this.centerCommand = this.readyCommand;
            this.readyCommand.name = "Sẵn sàng";
            // Reads the first two players, so the list must hold at least two.
            for (int i = 0; i < 2; i++) {
                Player2 player = (Player2) players.elementAt(i);
                if (player.id == GameMidlet.localPlayer.id)
                    if (!player.ready)
                        this.readyCommand.name = "Sẵn sàng";
                    else {
                        this.readyCommand.name = "Không s.sàng";
                        // Right after the player turns ready, the centre command is hidden until
                        // toggleDelay runs out.
                        if (this.toggleDelay > 0)
                            this.centerCommand = null;
                    }
            }
        } else {
            this.centerCommand = this.startCommand;
            this.startCommand.name = "Bắt đầu";
        }
        // No right command is offered on this screen; it is cleared on every tick.
        this.rightCommand = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fp");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
