package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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

    private void scrollSlots(int i) {
        if(i == -1) {
            for(int j = 0; j < 8; j++) {
                slots[j].targetX += Game.screenWidth;
                slots[j].x = slots[j].x;
                if(slots[j].targetX >= Game.screenWidth * 7) {
                    int k = j + 1;
                    if(k >= gameNames.length)
                        k = 0;
                    slots[j].x = slots[j].targetX = slots[k].x;
                }
            }

        } else
        if(i == 1) {
            for(int l = 0; l < 8; l++) {
                slots[l].targetX -= Game.screenWidth;
                slots[l].x = slots[l].x;
                if(slots[l].targetX <= -Game.screenWidth * 7) {
                    int i1 = l - 1;
                    if(i1 < 0)
                        i1 = gameNames.length - 1;
                    slots[l].x = slots[l].targetX = slots[i1].x;
                }
            }

        }
    }

    protected final void enterRoom() {
        byte byte0;
        if(rooms.isEmpty() || (byte0 = ((TileCoord)rooms.elementAt(selectedIndex)).kind) == -1 || moveState != 0) {
            return;
        } else {
            Bank.getInstance().joinRoom(byte0);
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
            Painter.frames.drawFrameAnchored(0, Game.centerX - titleWidth / 2, 11, 6, 3, g);
            Painter.frames.drawFrameAnchored(0, Game.centerX + titleWidth / 2, 12, 5, 3, g);
        }
        for(int i = 0; i < gameNames.length; i++)
            if(Game.centerX + slots[i].x + 40 > 0 && Game.centerX + slots[i].x - 40 < Game.screenWidth)
                Fonts.bigFont.drawString(g, new StringBuffer("PH\322NG ").append(gameNames[i]).toString(), Game.centerX + slots[i].x, 2, 2);

        paintRooms(g);
        g.translate(slideX, 0);
        super.paint(g);
    }

    private void paintRooms(Graphics g) {
        g.translate(0, 25 + cellHeight);
        g.setClip(0, 1, Game.screenWidth, Game.screenHeight - buttonHeight - 28 - cellHeight + (Game.screenWidth >= 150 ? 0 : 10));
        g.translate(0, -shift);
        int i = 0;
        for(int j = 0; j < rooms.size(); j++) {
            if(j == selectedIndex)
                Game.renderer.fillBox(g, 1, i, Game.screenWidth - 2, cellHeight);
            TileCoord tilecoord;
            if((tilecoord = (TileCoord)rooms.elementAt(j)).kind == -1) {
                Fonts.normalFont.drawString(g, roomTypes[tilecoord.value], 10, i + 3, 0);
                Game.renderer.drawLine(g, 10, i + 17, Game.screenWidth - 10, i + 17);
                i += cellHeight + 3;
            } else {
                g.drawImage(roomIcon, 10, i + 2, 0);
                Fonts.normalFont.drawString(g, new StringBuffer("Ph\362ng ").append(tilecoord.kind).toString(), 30, i + 2, 0);
                if(tilecoord.rotation >= 0 && tilecoord.rotation <= 2)
                    g.drawRegion(statusIcons, 0, tilecoord.rotation << 4, 16, 16, 0, Game.screenWidth - 20, i + 3, 0);
                i += cellHeight;
            }
        }

    }

    /** The list is asked for again: the old rooms go (as program 2 uz.clear). */
    public final void reset() {
        rooms = new Vector();
        selectedIndex = 0;
        targetShift = 0;
        shift = 0;
    }

    public final void resetScroll() {
        scrollSlots(moveState);
        resetView();
        moveState = 0;
    }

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
        boolean flag = false;
        if(rooms.isEmpty())
            Game.keys[2] = Game.keys[8] = false;
        if(Game.keys[8]) {
            Game.keys[8] = false;
            selectedIndex++;
            if(selectedIndex >= rooms.size())
                selectedIndex = 1;
            if(((TileCoord)rooms.elementAt(selectedIndex)).kind == -1)
                selectedIndex++;
            if(selectedIndex >= rooms.size())
                selectedIndex = 1;
            flag = true;
        } else
        if(Game.keys[2]) {
            Game.keys[2] = false;
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = rooms.size() - 1;
            if(((TileCoord)rooms.elementAt(selectedIndex)).kind == -1)
                selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = rooms.size() - 1;
            flag = true;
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
            int i;
            if(Math.abs(i = Game.pointerY - Game.pointerStartY) < 10) {
                int l = 25 + cellHeight - 3;
                int k;
                if((k = (targetShift + Game.pointerStartY - l) / cellHeight) == selectedIndex) {
                    if(rightCommand != null)
                        rightCommand.task.execute();
                    else
                    if(leftCommand != null)
                        leftCommand.task.execute();
                }
                selectedIndex = k;
                if(selectedIndex < 0)
                    selectedIndex = 0;
                if(selectedIndex >= rooms.size())
                    selectedIndex = rooms.size() - 1;
            }
        }
        if(flag) {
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
        if(Math.abs(targetShift - shift) < 15 && shift < 0)
            targetShift = 0;
        if(Math.abs(targetShift - shift) < 10 && shift > slideOffset)
            targetShift = slideOffset;
        boolean flag = false;
        for(int i = 0; i < slots.length; i++)
            if(slots[i].stepTowardTarget() != -1) {
                flag = true;
                busy = true;
            } else
            if(!flag)
                busy = false;

    }

    public final void setRooms(Vector vector) {
        rooms = new Vector();
        byte byte1 = -1;
        sortRooms(vector, 0, vector.size() - 1);
        for(int i = 0; i < vector.size(); i++) {
            TileCoord tilecoord;
            byte byte0 = (tilecoord = (TileCoord)vector.elementAt(i)).value;
            if(byte1 < byte0) {
                rooms.addElement(new TileCoord((byte)-1, (byte)0, (byte)0, (byte)byte0));
                byte1 = byte0;
            }
            int k;
            for(k = rooms.size() - 1; k > 0; k--) {
                TileCoord tilecoord1;
                if((tilecoord1 = (TileCoord)rooms.elementAt(k)).kind == -1)
                    break;
                if(tilecoord1.kind <= tilecoord.kind)
                    break;
            }

            rooms.insertElementAt(tilecoord, k + 1);
        }

        resetView();
    }

    private void resetView() {
        targetShift = 0;
        shift = 0;
        selectedIndex = 1;
        slideOffset = rooms.size() * cellHeight - (Game.screenHeight - 60 - buttonHeight);
        if(slideOffset < 0)
            slideOffset = 0;
        titleWidth = Fonts.bigFont.getStringWidth(new StringBuffer("PHONG ").append(gameNames[typeIndex]).append(10).toString());
    }

    private static void sortRooms(Vector vector, int i, int j) {
        if(j - i <= 0)
            return;
        byte byte0 = ((TileCoord)vector.elementAt(j)).value;
        int k = j;
        int l = i;
        Vector vector1 = vector;
        int i1 = l - 1;
        int j1 = k;
        while(true) {
            if(((TileCoord)vector1.elementAt(++i1)).value >= byte0) {
                while(j1 > 0)
                    if(((TileCoord)vector1.elementAt(--j1)).value <= byte0)
                        break;

                if(i1 >= j1)
                    break;
                swapRooms(vector1, i1, j1);
            }
        }
        swapRooms(vector1, i1, k);
        int i2 = i1;
        sortRooms(vector, i, i2 - 1);
        sortRooms(vector, i2 + 1, j);
    }

    private static void swapRooms(Vector vector, int i, int j) {
        Object obj = vector.elementAt(j);
        vector.setElementAt(vector.elementAt(i), j);
        vector.setElementAt(obj, i);
    }

    private static RoomListScreen instance;
    private int selectedIndex;
    private boolean busy;
    private static Image statusIcons;
    private static Image roomIcon;
    public static TaskEntry friendsMenu;
    private int titleWidth;
    private Interpolator slots[];
    private static String gameNames[];
    public Vector rooms;
    public int typeIndex;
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
