/*
 * Runs a popup menu of TaskEntry rows near the bottom of the screen, moved by keys or pointer,
 * that runs the chosen entry's task and closes. setItems must run first: it sizes and places the
 * box, resets the selection and sets the static scroll fields. updateSelection is then called once
 * per input pass. It reads Game's key and pointer state, moves the selection, scrolls and may run
 * a task, then clears that input. The scroll fields are static, so every instance shares one
 * scroll position.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class fh {
    public boolean active;
    /**
     * Holds TaskEntry objects; each read casts to TaskEntry and calls its task.
     */
    public Vector items;
    public int selected;
    public int menuX;
    public int menuY;
    public int itemWidth;
    /**
     * Height of the whole box, not one row: the sum of all rows plus 4, capped at five rows.
     */
    public int itemHeight;
    public int bottomLimit;
    /**
     * Pointer drag distance in pixels; it is set while dragging and used and zeroed on release.
     */
    private int scrollDelta = 0;

    public static int scrollPos;
    public static int scrollBase;
    public static int lastScroll;
    public static int lastTouch;
    public static int scrollMax;
    public static int scrollSpeed;

    static {
        CalraRel.classLoaded("fh");
    }

    /**
     * An empty vector returns at once and leaves the previous menu as it was. align 0 puts the box
     * on the left, 1 on the right, anything else centred. Example: three items, cellHeight 20,
     * widest name 50 gives itemWidth 100 (the floor) and itemHeight 64.
     */
    public final void setItems(Vector items, int align) {
        int maxWidth = 0;
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        this.itemWidth = 0;
        this.itemHeight = 0;
        for (int i = 0; i < items.size(); i++) {
            TaskEntry entry = (TaskEntry) items.elementAt(i);
            int w = Fonts.normalFont.getStringWidth(entry.name);
            if (w > maxWidth) {
                maxWidth = w;
            }
            this.itemHeight += BaseScreen2.cellHeight;
        }
        this.itemWidth = maxWidth + 10;
        if (this.itemWidth < 100) {
            this.itemWidth = 100;
        }
        this.itemHeight += 4;
        if (align == 0) {
            this.menuX = 2;
        } else if (align == 1) {
            this.menuX = (Game.screenWidth - this.itemWidth) - 2;
        } else {
            this.menuX = (Game.screenWidth >> 1) - (this.itemWidth >> 1);
        }
        this.menuY = (Game.screenHeight - 27) - this.itemHeight;
        // With more than five rows the box holds five, and scrolling reaches the rest.
        if (items.size() > 5) {
            this.menuY = (Game.screenHeight - (BaseScreen2.cellHeight * 5)) - 31;
            this.itemHeight = (BaseScreen2.cellHeight * 5) + 4;
        }
        if (Game.screenHeight < 200) {
            this.menuY += 10;
        }
        this.bottomLimit = Game.screenHeight - BaseScreen2.cellHeight;
        this.active = true;
        this.selected = 0;
        // Scroll range in pixels beyond the five visible rows: 8 items with cellHeight 20 give 160
        // - 100 = 60. Five or fewer items clamp it to 0.
        scrollMax = (this.items.size() * BaseScreen2.cellHeight) - (BaseScreen2.cellHeight * 5);
        if (scrollMax < 0) {
            scrollMax = 0;
        }
        scrollPos = 0;
        scrollBase = 0;
        scrollSpeed = 50;
    }

    public final void hide() {
        this.active = false;
    }

    public final void updateSelection() {
        int follow = 0;
        // Up (2) and down (8) wrap around the list. Key 5 or 12 hides the menu and runs the
        // selected task. Key 13 only hides it.
        if (Game.keys[2]) {
            follow = 1;
            this.selected--;
            if (this.selected < 0) {
                this.selected = this.items.size() - 1;
            }
        } else if (Game.keys[8]) {
            follow = 1;
            this.selected++;
            if (this.selected > this.items.size() - 1) {
                this.selected = 0;
            }
        } else {
            if ((Game.keys[5]) || (Game.keys[12])) {
                this.active = false;
                ((TaskEntry) this.items.elementAt(this.selected)).task.execute();
            } else if ((Game.useKeyRelease && Game.keysReleased[13]) || (!Game.useKeyRelease && Game.keys[13])) {
                this.active = false;
            }
        }
        if (Game.pointerDragged) {
            // Drag distance, scaled up for long lists
            scrollDelta = Game.pointerStartY - Game.pointerY;
            int factor;
            // Integer factor that speeds up drags on long lists: 40 rows of 20 with itemHeight 104
            // give 800 / 208 = 3. Below 1 the delta is left as it is.
            if ((factor = items.size() * BaseScreen2.cellHeight / (itemHeight << 1)) != 0) {
                scrollDelta *= factor;
            }
        }

        if (Game.pointerReleased) {
            // A release outside the box checks the three 40×22 soft buttons. The first two run the
            // selected task, and the third only closes the menu.
            if (!Game.hitTest(this.menuX, this.menuY, this.itemWidth, this.itemHeight)) {
                for (int i = 0; i < 3; i++) {

                    if (Game.hitTest(BaseScreen2.buttons[i].x, BaseScreen2.buttons[i].y,
                            40, 22)) {
                        this.active = false;
                        if (i < 2) {
                            ((TaskEntry) this.items.elementAt(this.selected)).task.execute();
                        }
                    }
                }
            } else {
                // Lets the list overshoot by up to 30 pixels at either end.
                if ((scrollPos = scrollBase + scrollDelta) < -30)
                    scrollPos = -30;
                if (scrollPos > scrollMax + 30)
                    scrollPos = scrollMax + 30;

                int y = this.menuY;
                // A tap without a drag scrolls the view to the tapped row below.
                if (scrollDelta == 0)
                    follow = 1;

                // Example: scrollPos 40, pointer 25 below menuY, cellHeight 20 gives 65 / 20 = row
                // 3. Small negative offsets truncate to row 0.
                int offset = (scrollPos + Game.pointerY - y);
                int row = offset / BaseScreen2.cellHeight;

                // Tapping the already selected row without dragging activates it
                if (this.selected == row && scrollDelta == 0) {
                    this.active = false;
                    ((TaskEntry) this.items.elementAt(this.selected)).task.execute();
                }
                // The row may lie past either end of the list; the two checks below clamp it.
                this.selected = row;

                if (this.selected < 0) {
                    this.selected = 0;
                }
                if (this.selected >= this.items.size()) {
                    this.selected = this.items.size() - 1;
                }
                // the drag is taken: the next one goes on from here, and a tap has none
                scrollBase = scrollPos;
                scrollDelta = 0;
            }
        }
        if (follow != 0) {
            // Scrolls so the selection sits on the third visible row. With selected 6, cellHeight
            // 20 and scrollMax 60, the result 80 is clamped to 60.
            scrollPos = (this.selected * BaseScreen2.cellHeight) - 2 * BaseScreen2.cellHeight;
            if (scrollPos > scrollMax) {
                scrollPos = scrollMax;
            }
            if (scrollPos < 0) {
                scrollPos = 0;
            }
            // The drag base follows only at the ends, so a wrap-around by keys also moves where
            // the next drag starts.
            if (this.selected == this.items.size() - 1 || this.selected == 0) {
                scrollBase = scrollPos;
            }
        }
        // Consumes the input so the same keys and pointer events are not handled again on the next
        // pass.
        Game.clearInput();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fh");
    }

    public static void staticSuperCleaningRoutine() {
        // Returns all six static scroll fields to 0.
        scrollPos = 0;
        scrollBase = 0;
        lastScroll = 0;
        lastTouch = 0;
        scrollMax = 0;
        scrollSpeed = 0;
    }
}
