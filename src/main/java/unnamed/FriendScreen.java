/*
 * Shows a page of text under a title and subtitle and scrolls it smoothly. setPage wraps the text
 * into 14-pixel rows and works out maxScroll. handleInput turns the up and down keys into a
 * selected row kept near mid-view, and turns pointer drags into a target offset. update eases
 * currentScroll toward that target each frame, and paint draws only the rows in view. The scroll
 * values are static and so shared by every instance, while the rows and sizes belong to the
 * instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * A page of text the server sends (message 95 with kind 2; GameNetwork.showServerText): a title, a subtitle and
 * the text, wrapped and scrolled (up and down, or dragged). "Đóng" (ReconnectCallback) goes back to the screen it
 * was opened over, or to the login screen when the connection is gone.
 */
public final class FriendScreen extends BaseScreen2 {
    private static FriendScreen instance;
    /**
     * The offset in pixels that the view moves toward; currentScroll is the offset actually drawn.
     */
    private static int targetScroll;
    private static int currentScroll;
    /**
     * The fraction that update carries between frames, in sixteenths of a pixel.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * The row that key scrolling centres, kept from centerRows up to lines.length - centerRows.
     */
    private static int selectedRow;

    /** the screen it was opened over */
    BaseScreen2 view;
    private String[] lines = new String[0];
    private int viewHeight;
    private String title = "";
    private String subtitle = "";
    private int centerRows;
    private int savedScroll;
    private boolean scrollStarted;

    static {
        CalraRel.classLoaded("fo");
    }

    public static FriendScreen getInstance() {
        if (instance == null) {
            instance = new FriendScreen();
        }
        return instance;
    }

    public FriendScreen() {
        this.centerCommand = new TaskEntry("\u0110\u00f3ng", new ReconnectCallback(this));
        // This is the height between the title area and the buttons. For example, screenHeight
        // 320, cellHeight 20 and buttonHeight 24 give 250, so centerRows is 250 / 2 / 14 = 8.
        this.viewHeight = Game.screenHeight - 26 - BaseScreen2.cellHeight - BaseScreen2.buttonHeight;
        this.centerRows = this.viewHeight / 2 / 14;
    }

    public final void enter(BaseScreen2 previous) {
        this.view = previous;
        super.onShow();
    }

    public final void setPage(String text, String title, String subtitle) {
        selectedRow = this.centerRows;
        this.title = title;
        this.subtitle = subtitle;
        this.lines = Fonts.normalFont.wrapText(text, Game.screenWidth - 15);
        // With 30 rows and a 250-pixel view this is 420 - 250 + 5 = 175; a page shorter than the
        // view gives a negative value, which is clamped to 0.
        maxScroll = this.lines.length * 14 - this.viewHeight + 5;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        targetScroll = 0;
        currentScroll = 0;
    }

    public final void update() {
        if (currentScroll != targetScroll) {
            // Fixed-point easing moves the view about a quarter of the gap per frame. From 0 to
            // 100: velocity 400, move 25, remainder 0; then velocity 300, move 18, remainder 12
            // kept.
            scrollDelta = (targetScroll - currentScroll) << 2;
            scrollVelocity += scrollDelta;
            currentScroll += scrollVelocity >> 4;
            scrollVelocity &= 0x0F;
        }
        // After a drag past either end, once the view has nearly caught up, the target springs
        // back to that end. While the pointer is held, handleInput sets the target again.
        if (Math.abs(targetScroll - currentScroll) < 15 && currentScroll < 0) {
            targetScroll = 0;
        }
        if (Math.abs(targetScroll - currentScroll) < 10 && currentScroll > maxScroll) {
            targetScroll = maxScroll;
        }
    }

    public final void handleInput() {
        boolean moved = false;
        if (Game.keys[2]) {
            Game.keys[2] = false;
            if (--selectedRow < this.centerRows) {
                selectedRow = this.centerRows;
            }
            moved = true;
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            if (currentScroll < maxScroll) {
                ++selectedRow;
            }
            if (selectedRow > this.lines.length - this.centerRows) {
                selectedRow = this.lines.length - this.centerRows;
            }
            moved = true;
        }
        if (Game.pointerDown) {
            if (!this.scrollStarted) {
                // The offset at the start of a drag is kept so the target follows the finger:
                // dragging up 40 pixels scrolls 40 further down. Up to 30 pixels of overscroll are
                // allowed, and update undoes them.
                this.savedScroll = currentScroll;
                this.scrollStarted = true;
            }
            targetScroll = this.savedScroll + (Game.pointerStartY - Game.pointerY);
            if (targetScroll < -30) {
                targetScroll = -30;
            }
            if (targetScroll > maxScroll + 30) {
                targetScroll = maxScroll + 30;
            }
        } else {
            this.scrollStarted = false;
        }
        if (moved) {
            // This puts the selected row at mid-view: row 20 with a 250-pixel view gives 280 - 125
            // = 155, then the result is clamped to 0..maxScroll.
            targetScroll = selectedRow * 14 - this.viewHeight / 2;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Game.renderer.drawTitleBar(g, this.title, this.subtitle, "");
        Game.renderer.drawSoftKeys(g, this.leftCommand, this.rightCommand, this.centerCommand);
        int top = 26 + BaseScreen2.cellHeight;
        g.translate(0, top);
        g.setClip(0, 0, Game.screenWidth, this.viewHeight);
        // Rows are drawn in content coordinates, row i at y = i * 14, and the clip keeps them
        // inside the view.
        g.translate(0, -currentScroll);
        int first = currentScroll / 14;
        if (first < 0) {
            first = 0;
        }
        int last = first + this.viewHeight / 14 + 2;
        if (last > this.lines.length) {
            last = this.lines.length;
        }
        for (int i = first; i < last; ++i) {
            Fonts.normalFont.drawString(g, this.lines[i], 5, i * 14, 0);
        }
        // Undoes both translations at once and restores the full-screen clip for whatever is drawn
        // next.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fo");
    }

    public static void staticSuperCleaningRoutine() {
        // Drops the instance and zeroes the shared scroll state, so the next getInstance starts
        // fresh.
        instance = null;
        targetScroll = 0;
        currentScroll = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxScroll = 0;
        selectedRow = 0;
    }
}
