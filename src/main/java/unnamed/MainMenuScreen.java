/*
 * Grid menu screen that shows either the main menu or, once the first entry is chosen, a list of
 * games, laid out in rows of cells 65 px high and columnWidth wide. handleInput moves the
 * selection by key or tap and recomputes a scroll target. update eases the scroll offset, the
 * slide-in offsets, the selection shake and the logo bounce a step toward rest on each frame, and
 * paint draws the grid from that animated state. onMenuSelected either picks a game through Bank
 * or runs the main-menu action for the selected entry. Scroll and slide state is static, so all
 * instances share it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MainMenuScreen extends BaseScreen2 {
    /**
     * Columns per row, one for each 60 px of screen width.
     */
    private int itemsPerRow = 0;
    private int selectedIndex = 0;
    private int itemCount = 0;
    /**
     * Extra growth of the selected box; it is set to 6 on each move and halved by update.
     */
    private int shakeOffset = 0;
    private int columnWidth = 0;

    private boolean gamesMode = false;

    public TaskEntry exitButton;
    private TaskEntry closeButton;
    public TaskEntry feedbackButton;

    /**
     * Scroll values are in pixels: scrollTarget is where the grid should end up, and scrollOffset
     * is where it is drawn now.
     */
    private static int scrollTarget = 0;
    private static int scrollOffset = 0;
    private static int scrollVelocity = 0;
    private static int scrollAcceleration = 0;

    private static int maxScroll = 0;

    /**
     * Horizontal offsets of a slide-in transition, which update eases back to 0.
     */
    private static int itemSlideX = 0;
    private static int transitionX = 0;

    /**
     * State of the logo drop animation; the offset starts 40 px above its rest position.
     */
    private int bounceSpeed = 2;
    private int bounceVelocity = 0;
    private int bounceOffset = -40;
    private int bounceDirection = 1;

    static {
        CalraRel.classLoaded("aa");
    }

    public final void onShow() {
        // The item count may have changed with the mode, so the scroll limit is refreshed before
        // the screen is shown.
        updateScrollLimit();

        super.onShow();
    }

    public final void updateScrollLimit() {
        if (this.gamesMode) {
            this.itemCount = TextConstants.gameNames.length;
        } else {
            this.itemCount = TextConstants.menuNames.length;
        }

        int rows;
        // Rounds up, so 10 items in rows of 4 give 3 rows.
        rows = this.itemCount / this.itemsPerRow;
        if (this.itemCount % this.itemsPerRow != 0) {
            rows++;
        }

        int rowsHeight = rows * 65;
        // maxScroll is how far the rows overhang the area above the button bar; e.g. 3 rows (195
        // px) on a 320 px screen with a 40 px bar give -85, which updateScrollTarget then clamps
        // to 0.
        maxScroll = rowsHeight - (Game.screenHeight - BaseScreen2.buttonHeight);
    }

    public MainMenuScreen() {
        // A 240 px screen gives 4 columns; columnWidth spreads the full width evenly over them.
        this.itemsPerRow = Game.screenWidth / 60;
        this.columnWidth = Game.screenWidth / this.itemsPerRow;
        this.exitButton = new TaskEntry("Thoát", new ExitCommandListener(this));
        this.centerCommand = this.exitButton;
        this.rightCommand = new TaskEntry("Chọn", new SelectCommandListener(this));
        this.leftCommand = new TaskEntry("Menu", new MenuCommandListener(this));
        // closeButton replaces exitButton as the centre command while the game list is shown.
        this.closeButton = new TaskEntry("Đóng", new OwnerSetupAction(this));
        this.feedbackButton = new TaskEntry("Góp ý", new FeedbackMenuAction(this));
    }

    public final void showChangePasswordDialog(BaseScreen2 under) {
        BoxLayout[] fields = new BoxLayout[3];
        String[] labels = new String[3];
        labels[0] = "Mật khẩu cũ:";
        labels[1] = "Mật khẩu mới:";
        labels[2] = "Nhập lại mật khẩu mới:";
        for (int i = 0; i < 3; ++i) {
            fields[i] = new BoxLayout();
            // All three fields get input type 2, and the done action receives the same array.
            fields[i].setInputType(2);
        }

        TaskEntry doneButton = new TaskEntry("Xong", new jo(this, fields));
        GameState.getInstance().showInputDialog(fields, labels, doneButton, "ĐỔI MẬT KHẨU", new StringBuffer("Tài khoản: ").append(GameMidlet.localPlayer.name).toString());
        GameState.getInstance().showScreen(under);
    }

    public final void onMenuSelected(int itemIndex) {
        // In game-list mode the argument picks a game id from a fixed mapping (entry 0 is game 3,
        // entry 1 is game 7, and so on); in main-menu mode the argument is ignored and
        // selectedIndex is used.
        if (this.gamesMode) {
            switch(itemIndex) {
                case 0:
                    Bank.getInstance().chooseGame(3);
                    Game.closeMenu();
                    return;
                case 1:
                    Bank.getInstance().chooseGame(7);
                    Game.closeMenu();
                    return;
                case 2:
                    Bank.getInstance().chooseGame(1);
                    Game.closeMenu();
                    return;
                case 3:
                    Bank.getInstance().chooseGame(5);
                    Game.closeMenu();
                    return;
                case 4:
                    Bank.getInstance().chooseGame(10);
                    Game.closeMenu();
                    return;
                case 5:
                    Bank.getInstance().chooseGame(9);
                    Game.closeMenu();
                    return;
                case 6:
                    Bank.getInstance().chooseGame(2);
                    Game.closeMenu();
                    return;
                case 7:
                    Bank.getInstance().chooseGame(6);
                    Game.closeMenu();
                    return;
                default:
                    return;
            }

        } else {
            switch(this.selectedIndex) {
                case 0:
                    // The scroll target is taken from the old selection before the mode and item
                    // count change; the limit is then recomputed for the game list, and the
                    // selection restarts at its first entry.
                    this.updateScrollTarget();
                    this.gamesMode = true;
                    this.updateScrollLimit();
                    this.selectedIndex = 0;
                    this.slideFromLeft();
                    this.centerCommand = this.closeButton;
                    return;
                case 1:
                    openShop();
                    return;
                case 2:
                    Bank.getInstance().getList();
                    Game.showMessage("Lấy danh sách bạn bè..");
                    return;
                case 3:
                    Bank.getInstance().chooseGame(1, 0);
                    Context.getInstance().reload();
                    Bank.getInstance().requestOwnItems();
                    return;
                case 4:
                    ChatState.getInstance().refresh();
                    return;
                case 5:
                    this.openChat();
                    return;
                case 6:
                    // A positive clan frame id is treated as membership; otherwise the player is
                    // asked a question first.
                    if (GameMidlet.localPlayer.clanIcon.frameId > 0) {
                        ClanScreen.getInstance();
                        ClanScreen.requestClanInfo(GameMidlet.localPlayer.clanIcon.frameId);
                    } else {
                        Game.showQuestion("Bạn chưa vào bang hội, bạn muốn xem chi tiết không?", new jm(this), new jk(this));
                    }
                    return;
                case 7:
                    Game.closeMenu();
                    Bank.getInstance().chooseGame(2, 0);
                    return;
                default:
                    return;
            }
        }
    }

    public final void openChat() {
        ClanService.getInstance().open(this);
        ClanService.getInstance().openUnreadTab();
    }

    public static void openShop() {
        // State -1 sends the three shop requests and moves Painter.state to 0; any other state
        // calls back on the Painter instead.
        if (Painter.state == -1) {
            Bank.getInstance().requestShopItems();
            Bank.getInstance().requestAvatars();
            Bank.getInstance().requestProfile();
            Painter.state = 0;
            Game.closeMenu();
            return;
        }

        Painter.getInstance().back();
    }

    public final void update() {
        // Halves on three of every six frames, so 6 goes to 3, then 1, then 0.
        if (this.shakeOffset != 0 && Game.frameCounter % 6 < 3) {
            this.shakeOffset >>= 1;
            if (this.shakeOffset < 0) {
                this.shakeOffset = 0;
            }
        }

        if (itemSlideX != 0) {
            // Each frame covers half the remaining distance. The arithmetic shift rounds down, so
            // positive offsets reach 0 but negative ones stop at -1, which the next check clears.
            itemSlideX += -itemSlideX >> 1;
        }
        if (itemSlideX == -1) {
            itemSlideX = 0;
        }

        if (transitionX != 0) {
            transitionX += -transitionX >> 1;
        }
        if (transitionX == -1) {
            transitionX = 0;
        }

        // eased scrolling: the low 4 bits of the velocity keep the fractional remainder
        if (scrollOffset != scrollTarget) {
            // Covers a quarter of the gap per frame, counted in 1/16 px. E.g. scrolling from 0 to
            // a target of 100: a velocity of 400 moves 25 px and keeps 0; the remaining gap of 75
            // then gives 300, which moves 18 px and keeps 12 for the next frame.
            scrollAcceleration = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollAcceleration;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }

        // title bounce animation
        if (this.bounceVelocity >= 0) {
            this.bounceOffset += this.bounceDirection * this.bounceVelocity;
            this.bounceVelocity += this.bounceDirection * this.bounceSpeed;
            if (this.bounceVelocity <= 0) {
                this.bounceDirection = -this.bounceDirection;
            }

            if (this.bounceOffset > 0) {
                this.bounceDirection = -this.bounceDirection;
                this.bounceVelocity -= 2 * this.bounceSpeed;
            }
        }

    }

    public final void handleInput() {
        boolean selChanged = false;
        if (Game.keys[2]) {
            Game.keys[2] = false;
            // Key 2 moves up a row; from the top row it wraps to the same column of the last row
            // and is clamped to the last item if that row is short. E.g. with 10 items in rows of
            // 4, index 3 wraps to 11 and is clamped to 9.
            if (this.selectedIndex >= this.itemsPerRow) {
                this.selectedIndex -= this.itemsPerRow;
            } else {
                this.selectedIndex = (this.itemCount - 1) / this.itemsPerRow * this.itemsPerRow + Math.abs(this.selectedIndex % this.itemsPerRow);
            }

            if (this.selectedIndex >= this.itemCount) {
                this.selectedIndex = this.itemCount - 1;
            }

            selChanged = true;
            this.shakeOffset = 6;
        } else if (Game.keys[4]) {
            Game.keys[4] = false;
            // Keys 4 and 6 step through the items one at a time and wrap at both ends.
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }

            selChanged = true;
            this.shakeOffset = 6;
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            ++this.selectedIndex;
            if (this.selectedIndex >= this.itemCount) {
                this.selectedIndex = 0;
            }

            selChanged = true;
            this.shakeOffset = 6;
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            // Key 8 moves down a row unless the selection is already in the last row, where it
            // wraps to the same column of the top row. E.g. index 6 of 10 moves to 10 and is
            // clamped to 9.
            if (this.selectedIndex / this.itemsPerRow < (this.itemCount - 1) / this.itemsPerRow) {
                this.selectedIndex += this.itemsPerRow;
            } else {
                this.selectedIndex %= this.itemsPerRow;
            }

            if (this.selectedIndex >= this.itemCount) {
                this.selectedIndex = this.itemCount - 1;
            }

            selChanged = true;
            this.shakeOffset = 6;
        }

        if (GameCanvas.instance.hasPointerEvents() && Game.pointerPressed) {
            Game.pointerPressed = false;
            // Mirrors the layout in paint, where cells are centred at left + column * columnWidth
            // and top + row * 65; shifting the origin back by 25 px maps a tap near a centre to
            // that cell.
            int left = (Game.screenWidth - (this.itemsPerRow - 1) * this.columnWidth) / 2 - 25;
            int top = Game.screenHeight > 220 ? 100 : 30;
            top = top - 25 - scrollOffset;
            int column = (Game.pointerX - left) / this.columnWidth;
            int row = (Game.pointerY - top) / 65;

            int touchedIndex = row * this.itemsPerRow + column;
            if (touchedIndex >= 0 && touchedIndex < this.itemCount) {
                // Tapping the item that is already selected runs the select command.
                if (touchedIndex == this.selectedIndex && this.rightCommand != null) {
                    this.rightCommand.task.execute();
                }

                this.selectedIndex = touchedIndex;
                selChanged = true;
            }
        }

        if (selChanged) {
            this.updateScrollTarget();
        }

        super.handleInput();
    }

    private void updateScrollTarget() {
        int row = this.selectedIndex / this.itemsPerRow;
        // Aims to put the selected row in the middle of the area above the button bar; e.g. row 3
        // on a 320 px screen with a 40 px bar gives 2 + 195 - 140 = 57.
        scrollTarget = 2 + row * 65;
        scrollTarget -= (Game.screenHeight - BaseScreen2.buttonHeight) / 2;
        if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
        }

        // The 0 check comes after the maxScroll one, so a negative maxScroll (a grid that fits on
        // screen) also ends at 0.
        if (scrollTarget < 0) {
            scrollTarget = 0;
        }

    }

    public final void paint(Graphics g) {
        Game.renderer.drawBackground(g);
        int top = 30;

        // The logo is drawn only on screens taller than 220 px, and in that case the grid starts
        // lower.
        if (Game.screenHeight > 220) {
            Game.renderer.drawLogo(g, Game.centerX, 33 + this.bounceOffset);
            top = 100;
        }

        g.translate(transitionX, 0);
        int gridWidth = Game.screenWidth - (this.itemsPerRow - 1) * this.columnWidth;
        int left = gridWidth / 2;
        // Resets the translation to the origin before clipping to the area above the button bar.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight - BaseScreen2.buttonHeight);
        g.translate(transitionX, top);
        g.translate(0, -scrollOffset);
        for (int i = 0; i < this.itemCount; ++i) {
            // The translation adds up over the loop, so item i is shifted by (i + 1) * itemSlideX
            // and later items trail behind during a slide.
            g.translate(itemSlideX, 0);
            int x = i % this.itemsPerRow * this.columnWidth + left;
            int y = i / this.itemsPerRow * 65;
            int grow = 0;
            if (i == this.selectedIndex) {
                // The selected box grows by 6 px on each side, plus half of the shake offset.
                grow = 6 + this.shakeOffset / 2;
            }

            boolean selected = false;
            if (i == this.selectedIndex) {
                selected = true;
            }

            Game.renderer.drawSelectedBox(g, x - 20 - grow, y - 20 - grow, 40 + (grow << 1), 40 + (grow << 1), selected);
            Game.renderer.drawMenuIcon(g, x, y, this.gamesMode, i == this.selectedIndex, i, grow);
        }

        super.paint(g);
    }

    public final void slideFromRight() {
        // update halves both offsets on each frame, so the items ease in from these start
        // positions.
        itemSlideX = -Game.screenWidth;
        transitionX = Game.screenWidth << 1;
    }

    public final void slideFromLeft() {
        itemSlideX = Game.screenWidth << 1;
        transitionX = -Game.screenWidth;
    }

    /**
     * Package-level accessors that let other classes read and change this screen's private
     * selection, mode and scroll target.
     */
    static int getSelectedIndex(MainMenuScreen screen) {
        return screen.selectedIndex;
    }

    static void leaveGamesMode(MainMenuScreen screen, boolean unused) {
        screen.gamesMode = false;
    }

    static void setSelectedIndex(MainMenuScreen screen, int selectedIndex) {
        screen.selectedIndex = selectedIndex;
    }

    static void refreshScroll(MainMenuScreen screen) {
        screen.updateScrollTarget();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("aa");
    }

    /**
     * Resets the shared static scroll and slide state.
     */
    public static void staticSuperCleaningRoutine() {
        scrollTarget = 0;
        scrollOffset = 0;
        scrollVelocity = 0;
        scrollAcceleration = 0;
        maxScroll = 0;
        itemSlideX = 0;
        transitionX = 0;
    }
}
