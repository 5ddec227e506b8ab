/*
 * Singleton screen that shows the static clan record set by setClanInfo: title, name, icon, owner,
 * level and percent, money, member count and founding. Its commands close the screen or open a
 * member menu, and it also holds buttons to leave, see more, see the top list and invite. Static
 * helpers send clan requests through the Bank instance. confirmInvite asks for confirmation before
 * a ConfirmInviteAction runs. paint reads clanInfo's fields without a null check, so setClanInfo
 * must be called before the screen is painted.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ClanScreen extends BaseScreen2 {

    /**
     * Created lazily by getInstance and cleared by staticSuperCleaningRoutine, after which the
     * next getInstance builds a fresh screen.
     */
    private static ClanScreen instance;
    public TaskEntry inviteButton;
    public TaskEntry topButton;
    public TaskEntry leaveButton;
    public TaskEntry infoButton;
    /**
     * Shared by every ClanScreen, replaced as a whole by setClanInfo and read on each paint.
     */
    static MemberInfo clanInfo;
    BaseScreen2 parent;

    static {
        CalraRel.classLoaded("an");
    }

    public static ClanScreen getInstance() {
        if (instance == null) {
            instance = new ClanScreen();
        }

        return instance;
    }
    public final void update() {
    }
    /**
     * The four buttons are created here but not placed in any command slot; only centerCommand and
     * leftCommand are set.
     */
    public ClanScreen() {
        leaveButton = new TaskEntry("Rời bang hội", new LeaveClanAction(this));
        infoButton = new TaskEntry("Thông tin thêm", new OpenClanPageAction(this));
        topButton = new TaskEntry("Top bang hội", new UpdateAction(this));
        inviteButton = new TaskEntry("Mời vào bang hội", new CharacterNameAction(this));
        super.centerCommand = new TaskEntry("Đóng", new ClearAction(this));
        super.leftCommand = new TaskEntry("Menu", new MemberMenuAction(this));
    }
    @Override public final void paint(Graphics g) {
        Game.renderer.drawBackground(g);
        // extraOffset is the left margin of the detail lines and yOffset moves the header block
        // down; e.g. on a 128-wide screen they become 5 and 7, so the title is drawn at centerY -
        // 78 instead of centerY - 85.
        int extraOffset = 10;
        int yOffset = 0;
        // smaller screens use a tighter layout
        if (Game.screenWidth < 176) {
            extraOffset = 5;
            yOffset = 7;
        }

        Fonts.bigFont.drawString(g, clanInfo.title, Game.centerX, Game.centerY - 85 + yOffset, 2);

        Fonts.normalFont.drawString(g, clanInfo.clanName, Game.centerX, Game.centerY - 68 + yOffset, 2);
        clanInfo.icon.draw(g, Game.centerX, Game.centerY - 35 + yOffset, Graphics.HCENTER | Graphics.VCENTER);
        // Detail lines step by 15 pixels from centerY - 20 to centerY + 40 and are not moved by
        // yOffset.
        Fonts.normalFont.drawString(g, "Chủ: " + clanInfo.owner, extraOffset, Game.centerY - 20, 0);
        Fonts.normalFont.drawString(g, "Lv: " + clanInfo.levelInfo.level + "+" + clanInfo.levelInfo.percent + "%", extraOffset, Game.centerY - 5, 0);
        Fonts.normalFont.drawString(g, "Tiền: " + Game.formatMoney(clanInfo.money) + TextConstants.currencyName, extraOffset, Game.centerY + 10, 0);
        Fonts.normalFont.drawString(g, "Thành viên: " + clanInfo.memberCount, extraOffset, Game.centerY + 25, 0);
        Fonts.normalFont.drawString(g, "Thành lập: " + clanInfo.founded, extraOffset, Game.centerY + 40, 0);
        super.paint(g);
    }

    @Override
    public final void enter(BaseScreen2 parent) {
        // Only the first parent passed in is kept; later calls with a different parent leave it
        // unchanged.
        if (this.parent == null) {
            this.parent = parent;
        }
        super.onShow();
    }

    public static void setClanInfo(MemberInfo updatedClanInfo) {
        clanInfo = updatedClanInfo;
    }

    protected static void requestMembers(int clanId) {
        Bank.getInstance().sendClanRequest(clanId, 0);
    }

    public static void requestClanInfo(int clanId) {
        Game.showMessage("Đang lấy thông tin bang hội.");
        Bank.getInstance().requestClanInfo(clanId);
    }

    protected final void confirmInvite(String fullName) {
        Game.showConfirm("Bạn có chắc muốn thêm " + fullName + " vào bang hội không ?", new ConfirmInviteAction(this, fullName));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("an");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        clanInfo = null;
    }
}
