/*
 * Singleton screen that lists rooms for one of eight game types, with a sliding strip of type
 * names above a scrolling room list. setRooms sorts incoming TileCoord rooms by type and adds a
 * header row (number -1) before each type; key selection skips those headers and entering refuses
 * them. Keys 4 and 6, or presses tested near the top, change typeIndex and store a pending
 * direction in moveState. That blocks further changes and entering until resetScroll moves the
 * slots. Vertical scrolling runs through targetShift and shift, bounded by 0 and slideOffset.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class RoomListScreen extends BaseScreen2 {


    public RoomListScreen() {
        busy = false;
        moveState = 0;
        dragStart = 0;
        dragging = false;
        roomTypes = (new String[] {
            "Ph\362ng s\u01A1 c\u1EA5p", "Ph\362ng trung c\u1EA5p", "Ph\362ng VIP", "\u0110\u1EA5u tr\u01B0\u1EDDng"
        });
        title = "PH\322NG TI\u1EBEN L\u00CAN";
        leftCommand = new TaskEntry("Menu", new LobbyMenuAction(this));
        rightCommand = new TaskEntry("V\340o", new EnterHandler(this));
        centerCommand = new TaskEntry("\u0110\363ng", new CloseHandler(this));
        friendsMenu = new TaskEntry("B\u1EA1n b\350", new FriendsHandler(this));
        slots = new Interpolator[8];
        for(int i = 0; i < 8; i++)
            slots[i] = new Interpolator(Game.screenWidth * i, 2);

        layoutSlots();
    }

    /**
     * Slot i sits i screen widths right of centre, with its target equal to its position so
     * nothing animates; for type 0, slot 7 is parked one width to the left.
     */
    private void layoutSlots() {
        for(int i = 0; i < 8; i++)
            slots[i].x = Game.screenWidth * i;

        if(typeIndex == 0) {
            slots[7].x = -Game.screenWidth;
            slots[7].y = 2;
        }
        for(int i = 0; i < 8; i++) {
            slots[i].targetX = slots[i].x;
            slots[i].targetY = slots[i].y;
        }

    }

    /**
     * Moves every slot target one width right for -1 or one width left for 1; any other value,
     * such as a cleared moveState, changes nothing. A slot that reaches seven widths out jumps,
     * without animation, to its neighbour's current x, with the index wrapping at
     * gameNames.length.
     */
    private void scrollSlots(int direction) {
        if(direction == -1) {
            for(int j = 0; j < 8; j++) {
                slots[j].targetX += Game.screenWidth;
                slots[j].x = slots[j].x;
                if(slots[j].targetX >= Game.screenWidth * 7) {
                    int next = j + 1;
                    if(next >= gameNames.length)
                        next = 0;
                    slots[j].x = slots[j].targetX = slots[next].x;
                }
            }

        } else
        if(direction == 1) {
            for(int l = 0; l < 8; l++) {
                slots[l].targetX -= Game.screenWidth;
                slots[l].x = slots[l].x;
                if(slots[l].targetX <= -Game.screenWidth * 7) {
                    int previous = l - 1;
                    if(previous < 0)
                        previous = gameNames.length - 1;
                    slots[l].x = slots[l].targetX = slots[previous].x;
                }
            }

        }
    }

    protected final void enterRoom() {
        byte roomNumber;
        // Does nothing for an empty list, a selected header (number -1) or a pending slide.
        if(rooms.isEmpty() || (roomNumber = ((TileCoord)rooms.elementAt(selectedIndex)).number) == -1 || moveState != 0) {
            return;
        } else {
            Bank.getInstance().joinRoom(roomNumber);
            GameSession.getInstance().reset();
            GameSession.getInstance().state = 0;
            targetShift = 0;
            shift = 0;
            Game.refresh();
            return;
        }
    }

    public final void paint(Graphics g) {
        Game.renderer.drawTitleBar(g, "", "T\352n ph\362ng", "T.Th\341i");
        if(!busy) {
            Painter.frames.drawFrameAnchored(0, Game.centerX - titleWidth / 2, 11, Sprite.TRANS_ROT270, Graphics.HCENTER | Graphics.VCENTER, g);
            Painter.frames.drawFrameAnchored(0, Game.centerX + titleWidth / 2, 12, Sprite.TRANS_ROT90, Graphics.HCENTER | Graphics.VCENTER, g);
        }
        for(int i = 0; i < gameNames.length; i++)
            if(Game.centerX + slots[i].x + 40 > 0 && Game.centerX + slots[i].x - 40 < Game.screenWidth)
                Fonts.bigFont.drawString(g, new StringBuffer("PH\322NG ").append(gameNames[i]).toString(), Game.centerX + slots[i].x, 2, 2);

        paintRooms(g);
        g.translate(slideX, 0);
        super.paint(g);
    }

    private void paintRooms(Graphics g) {
        // Rows start below the title and headings, 25 px plus one cell down. The clip stops above
        // the buttons, 10 px lower on screens under 150 px wide, and translating by -shift scrolls
        // the rows.
        g.translate(0, 25 + cellHeight);
        g.setClip(0, 1, Game.screenWidth, Game.screenHeight - buttonHeight - 28 - cellHeight + (Game.screenWidth >= 150 ? 0 : 10));
        g.translate(0, -shift);
        int y = 0;
        for(int j = 0; j < rooms.size(); j++) {
            if(j == selectedIndex)
                Game.renderer.fillBox(g, 1, y, Game.screenWidth - 2, cellHeight);
            TileCoord room;
            // Header rows draw the roomTypes label for their type with an underline, and each
            // takes 3 px more than a room row.
            if((room = (TileCoord)rooms.elementAt(j)).number == -1) {
                Fonts.normalFont.drawString(g, roomTypes[room.type], 10, y + 3, 0);
                Game.renderer.drawLine(g, 10, y + 17, Game.screenWidth - 10, y + 17);
                y += cellHeight + 3;
            } else {
                g.drawImage(roomIcon, 10, y + 2, 0);
                Fonts.normalFont.drawString(g, new StringBuffer("Ph\362ng ").append(room.number).toString(), 30, y + 2, 0);
                // statusIcons holds 16x16 frames stacked vertically, and status s uses y = s << 4,
                // so status 2 reads from y 32.
                if(room.status >= 0 && room.status <= 2)
                    g.drawRegion(statusIcons, 0, room.status << 4, 16, 16, 0, Game.screenWidth - 20, y + 3, 0);
                y += cellHeight;
            }
        }

    }

    /** The list is asked for again: the old rooms go (as program 2 uz.clear). */
    public final void reset() {
        // selectedIndex is set to 0 here, while resetView uses 1.
        rooms = new Vector();
        selectedIndex = 0;
        targetShift = 0;
        shift = 0;
    }

    /**
     * Applies the slide left pending by moveSelection, recomputes the view and clears moveState,
     * which unblocks moveSelection and enterRoom.
     */
    public final void resetScroll() {
        scrollSlots(moveState);
        resetView();
        moveState = 0;
    }

    /**
     * Wraps typeIndex over gameNames (7 + 1 gives 0) and records i in moveState; the slots move
     * only once resetScroll runs. The call is ignored while slots animate or a slide is pending.
     */
    private void moveSelection(int i) {
        if(busy || moveState != 0)
            return;
        typeIndex += i;
        if(typeIndex > gameNames.length - 1)
            typeIndex = 0;
        if(typeIndex < 0)
            typeIndex = gameNames.length - 1;
        Game.mainMenu.onMenuSelected(typeIndex);
        moveState = i;
    }

    public final void handleInput() {
        super.handleInput();
        boolean moved = false;
        // With no rooms, keys 2 and 8 are dropped so nothing below indexes an empty vector.
        if(rooms.isEmpty())
            Game.keys[2] = Game.keys[8] = false;
        // Key 8 steps down, wraps to index 1 and skips one header. In [H, 4, 9, H, 2] with 9
        // selected, index 3 is a header, so index 4 is chosen. Key 2 mirrors this but wraps to the
        // last row.
        if(Game.keys[8]) {
            Game.keys[8] = false;
            selectedIndex++;
            if(selectedIndex >= rooms.size())
                selectedIndex = 1;
            if(((TileCoord)rooms.elementAt(selectedIndex)).number == -1)
                selectedIndex++;
            if(selectedIndex >= rooms.size())
                selectedIndex = 1;
            moved = true;
        } else
        if(Game.keys[2]) {
            Game.keys[2] = false;
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = rooms.size() - 1;
            if(((TileCoord)rooms.elementAt(selectedIndex)).number == -1)
                selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = rooms.size() - 1;
            moved = true;
        } else
        if(Game.keys[4]) {
            slideFromRight();
            moveSelection(-1);
            Game.keys[4] = false;
        } else
        if(Game.keys[6]) {
            slideFromRight();
            moveSelection(1);
            Game.keys[6] = false;
        }
        if(Game.pointerPressed)
            if(Game.hitTest(0, 8, Game.centerX, 16)) {
                slideFromRight();
                moveSelection(-1);
            } else if(Game.hitTest(Game.centerX, 8, Game.screenWidth, 16)) {
                slideFromLeft();
                moveSelection(1);
            }
        // Dragging moves the target from the shift held at drag start and allows 30 px of
        // overscroll at either end, which update pulls back; slideOffset 100 allows -30 to 130.
        if(Game.pointerDown) {
            if(!dragging) {
                dragStart = shift;
                dragging = true;
            }
            targetShift = dragStart + (Game.pointerY - Game.pointerStartY);
            if(targetShift < -30)
                targetShift = -30;
            if(targetShift > slideOffset + 30)
                targetShift = slideOffset + 30;
        }
        if(Game.pointerPressed) {
            dragging = false;
            // Less than 10 px of movement counts as a tap. Tapping the row already selected runs
            // the right command, or the left if there is none, and then the tapped row, clamped to
            // the list, becomes selected.
            if(Math.abs(Game.pointerY - Game.pointerStartY) < 10) {
                int listTop = 25 + cellHeight - 3;
                int row;
                if((row = (targetShift + Game.pointerStartY - listTop) / cellHeight) == selectedIndex) {
                    if(rightCommand != null)
                        rightCommand.task.execute();
                    else
                    if(leftCommand != null)
                        leftCommand.task.execute();
                }
                selectedIndex = row;
                if(selectedIndex < 0)
                    selectedIndex = 0;
                if(selectedIndex >= rooms.size())
                    selectedIndex = rooms.size() - 1;
            }
        }
        if(moved) {
            // Key moves centre the selection in the list area, clamped to 0..slideOffset; with
            // cellHeight 20, screenHeight 208, buttonHeight 20 and index 6 this gives 120 - 133 /
            // 2 = 54.
            targetShift = selectedIndex * cellHeight - (Game.screenHeight - 35 - cellHeight - buttonHeight) / 2;
            if(targetShift > slideOffset)
                targetShift = slideOffset;
            if(targetShift < 0)
                targetShift = 0;
            if(selectedIndex == rooms.size() - 1 || selectedIndex == 0)
                shift = targetShift;
        }
    }

    public final void update() {
        updateShake();
        // When shift nears an overscrolled end, the target snaps back to 0 (within 15 px) or to
        // slideOffset (within 10 px).
        if(Math.abs(targetShift - shift) < 15 && shift < 0)
            targetShift = 0;
        if(Math.abs(targetShift - shift) < 10 && shift > slideOffset)
            targetShift = slideOffset;
        boolean moving = false;
        // busy ends true if any slot's stepTowardTarget returns something other than -1; an idle
        // slot after a moving one leaves it set.
        for(int i = 0; i < slots.length; i++)
            if(slots[i].stepTowardTarget() != -1) {
                moving = true;
                busy = true;
            } else
            if(!moving)
                busy = false;

    }

    /**
     * Sorts the caller's vector in place by type, then rebuilds rooms, opening each new type with
     * a header (number -1). Each room goes in after the last entry of its group whose number is
     * not larger, so [H, 3, 7] receiving 5 becomes [H, 3, 5, 7].
     */
    public final void setRooms(Vector list) {
        rooms = new Vector();
        byte lastType = -1;
        sortRooms(list, 0, list.size() - 1);
        for(int i = 0; i < list.size(); i++) {
            TileCoord room;
            byte type = (room = (TileCoord)list.elementAt(i)).type;
            if(lastType < type) {
                rooms.addElement(new TileCoord((byte)-1, (byte)0, (byte)0, type));
                lastType = type;
            }
            int k;
            for(k = rooms.size() - 1; k > 0; k--) {
                TileCoord other;
                if((other = (TileCoord)rooms.elementAt(k)).number == -1)
                    break;
                if(other.number <= room.number)
                    break;
            }

            rooms.insertElementAt(room, k + 1);
        }

        resetView();
    }

    private void resetView() {
        targetShift = 0;
        shift = 0;
        selectedIndex = 1;
        // slideOffset is the scroll limit, computed as rows times cellHeight less the visible
        // height and floored at 0; 12 rows of 20 px with screenHeight 208 and buttonHeight 20 give
        // 240 - 128 = 112.
        slideOffset = rooms.size() * cellHeight - (Game.screenHeight - 60 - buttonHeight);
        if(slideOffset < 0)
            slideOffset = 0;
        titleWidth = Fonts.bigFont.getStringWidth(new StringBuffer("PHONG ").append(gameNames[typeIndex]).append(10).toString());
    }

    /**
     * Ascending quicksort by type that uses the range's last element as pivot; a range of fewer
     * than two elements, including an empty vector (to = -1), returns at once.
     */
    private static void sortRooms(Vector list, int from, int to) {
        if(to - from <= 0)
            return;
        byte pivot = ((TileCoord)list.elementAt(to)).type;
        int pivotIndex = to;
        int start = from;
        Vector items = list;
        int left = start - 1;
        int right = pivotIndex;
        // left stops at a type not below the pivot and right at one not above it, and they swap
        // until they cross. For types [2, 0, 1] this swap gives [0, 2, 1], and the final pivot
        // swap gives [0, 1, 2].
        while(true) {
            if(((TileCoord)items.elementAt(++left)).type >= pivot) {
                while(right > 0)
                    if(((TileCoord)items.elementAt(--right)).type <= pivot)
                        break;

                if(left >= right)
                    break;
                swapRooms(items, left, right);
            }
        }
        swapRooms(items, left, pivotIndex);
        int middle = left;
        sortRooms(list, from, middle - 1);
        sortRooms(list, middle + 1, to);
    }

    private static void swapRooms(Vector list, int i, int j) {
        Object room = list.elementAt(j);
        list.setElementAt(list.elementAt(i), j);
        list.setElementAt(room, i);
    }

    private static RoomListScreen instance;
    private int selectedIndex;
    /**
     * True while any slot still animates; it hides the title arrows and blocks moveSelection.
     */
    private boolean busy;
    private static Image statusIcons;
    private static Image roomIcon;
    public static TaskEntry friendsMenu;
    private int titleWidth;
    private Interpolator slots[];
    private static String gameNames[];
    public Vector rooms;
    public int typeIndex;
    /**
     * Pending slide direction: -1 or 1, or 0 when there is none.
     */
    private int moveState;
    private int dragStart;
    private boolean dragging;
    public String roomTypes[];
    public String title;

    public static RoomListScreen getInstance() {
        if(instance == null)
            instance = new RoomListScreen();
        return instance;
    }

    /**
     * Rebuilds the slot layout and shifts it one width left per type index so the current name is
     * centred. For typeIndex 7 it also puts slot 0 one width right, and copying targets into x
     * skips the animation.
     */
    public final void onShow() {
        super.onShow();
        moveState = 0;
        resetView();
        layoutSlots();
        for(int i = 0; i < typeIndex; i++)
            scrollSlots(1);

        if(typeIndex == 7)
            slots[0].targetX = Game.screenWidth;
        for(int j = 0; j < 8; j++)
            slots[j].x = slots[j].targetX;

    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("jw");
        ResourceLoader.loadResource("/main");
        statusIcons = ResourceLoader.loadImage("stat");
        roomIcon = ResourceLoader.loadImage("room");
        ResourceLoader.clearCache();
        gameNames = new String[] {
            "TI\u1EBEN L\u00CAN", "PH\u1ECEM", "CARO", "C\u1EDC T\u01AF\u1EDANG", "X\u00CC DZ\u00C1CH", "C\u00C0O", "BINH", "X\u00CC T\u1ED0"
        };
    }

    /**
     * After this, gameNames stays null until staticClinitSuperClone runs again, yet paint and
     * moveSelection read its length.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        statusIcons = null;
        roomIcon = null;
        friendsMenu = null;
        gameNames = null;
    }

    static {
        CalraRel.classLoaded("jw");
        ResourceLoader.loadResource("/main");
        statusIcons = ResourceLoader.loadImage("stat");
        roomIcon = ResourceLoader.loadImage("room");
        ResourceLoader.clearCache();
        gameNames = new String[] {
            "TI\u1EBEN L\u00CAN", "PH\u1ECEM", "CARO", "C\u1EDC T\u01AF\u1EDANG", "X\u00CC DZ\u00C1CH", "C\u00C0O", "BINH", "X\u00CC T\u1ED0"
        };
    }
}
