/*
 * Lazily created singleton screen that shows the guild stored in the static guild field.
 * setGuildInfo must set that field before paint. paint lays out the title, motto and emblem around
 * the screen centre, then the owner, level, money, member count and founding lines down the left
 * side. The static request methods only ask ServerSender for data and do not change this screen.
 * staticSuperCleaningRoutine clears both the instance and the guild.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class GuildScreen extends Widget {
    private static GuildScreen instance;
    Widget previous;

    public Message3 leaveButton = new Message3("Rời bang hội", new MenuParent(this));
    public Message3 topButton;
    public Message3 inviteButton;
    public Message3 infoButton = new Message3("Thông tin thêm", new rx(this));
    static MatchInfo guild;

    static {
        CalraRel.classLoaded("lg");
    }

    public static GuildScreen getInstance() {
        if (instance == null) {
            instance = new GuildScreen();
        }
        return instance;
    }

    /**
     * previous is recorded only on the first call. Later calls keep the first screen even when a
     * different one is passed.
     */
    public final void showOver(Widget screen) {
        if (this.previous == null) {
            this.previous = screen;
        }
        super.show();
    }

    /**
     * leaveButton and infoButton are set by their field initializers, which run before this body
     * assigns the other buttons and the center and left commands.
     */
    public GuildScreen() {
        topButton = new Message3("Top bang hội", new LogoutAction2(this));
        inviteButton = new Message3("Mời vào bang hội", new ShowCharacterNameAction(this));
        centerCommand = new Message3("Đóng", new DisposeAction(this));
        leftCommand = new Message3("Menu", new ClanMenuAction2(this));
    }

    /**
     * The confirm action receives the player name, so the name travels with the confirmation
     * rather than through screen state.
     */
    protected final void showInvitePrompt(String playerName) {
        va.showConfirm(
                new StringBuffer("Bạn có chắc muốn thêm ").append(playerName).append(" vào bang hội không ?").toString(),
                new InviteConfirmAction2(this, playerName)
        );
    }

    /**
     * Shows the loading message before sending the request, so feedback appears even if the reply
     * is slow.
     */
    public static void requestGuildInfo(int guildId) {
        va.showMessage("Đang lấy thông tin bang hội.");
        ServerSender.getInstance().requestGuildPage(guildId);
    }

    protected static void requestMembers(int guildId) {
        ServerSender.getInstance().requestGuildMembers(guildId, 0);
    }

    public final void paint(Graphics graphics) {
        va.background.drawBackground(graphics);
        int xOffset = 10;
        int yOffset = 0;

        // On screens narrower than 176 the left column moves in to x 5. The centred header drops 7
        // pixels, so with screenCenterY 104 the title sits at 26 instead of 19.
        if (va.screenWidth < 176) {
            xOffset = 5;
            yOffset = 7;
        }

        FontRenderer.boldFont.drawString(graphics, guild.title, va.screenCenterX, va.screenCenterY - 85 + yOffset, 2);
        FontRenderer.instance.drawString(graphics, guild.motto, va.screenCenterX, va.screenCenterY - 68 + yOffset, 2);
        guild.emblem.draw(graphics, va.screenCenterX, va.screenCenterY - 35 + yOffset, Graphics.HCENTER | Graphics.VCENTER);

        // These detail lines are spaced 15 pixels apart, from screenCenterY - 20 to + 40. They use
        // only xOffset, not yOffset.
        FontRenderer.instance.drawString(graphics, new StringBuffer("Chủ: ").append(guild.owner).toString(), xOffset, va.screenCenterY - 20, 0);
        FontRenderer.instance.drawString(graphics, new StringBuffer("Lv: ").append(guild.levelInfo.level).append("+").append(guild.levelInfo.percent).append("%").toString(), xOffset, va.screenCenterY - 5, 0);
        FontRenderer.instance.drawString(graphics, new StringBuffer("Tiền: ").append(va.formatNumber(guild.money)).append(Config.coinName).toString(), xOffset, va.screenCenterY + 10, 0);
        FontRenderer.instance.drawString(graphics, new StringBuffer("Thành viên: ").append(guild.memberCount).toString(), xOffset, va.screenCenterY + 25, 0);
        FontRenderer.instance.drawString(graphics, new StringBuffer("Thành lập: ").append(guild.founded).toString(), xOffset, va.screenCenterY + 40, 0);

        // Super is painted last, so the soft-key commands draw over the guild details.
        super.paint(graphics);
    }

    public static void setGuildInfo(MatchInfo info) {
        guild = info;
    }

    public final void update() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lg");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        guild = null;
    }
}
