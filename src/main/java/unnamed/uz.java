/*
 * Room-list screen for choosing one of eight games and then one of its rooms. A strip of game
 * titles spaced a screen width apart slides left or right when keys or taps at the top change the
 * game; update steps each title toward its target, and paint draws the titles that are in view.
 * setRooms sorts the server's rooms by level, puts a header row before each level and orders rooms
 * by number within it. handleInput moves the selection over rooms and scrolls the list, and
 * onSelect requests the chosen room's table list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class uz extends Widget {

	private static uz instance;

	/**
	 * Selected row in rooms. Key navigation skips header rows, and resetLayout starts the
	 * selection at row 1.
	 */
	private int selectedIndex;

	public String title;

	private boolean moving;

	/**
	 * Pending title slide, -1, 0 or 1, set by changeRoom. While it is non-zero, further game
	 * changes and room selection are ignored; onLeave applies it and sets it back to 0.
	 */
	private int slideDirection;

	/**
	 * Width that places the two arrows, one on each side of the centred title.
	 */
	private int labelWidth;

	private static Image roomIcon;

	private static Image roomImage;

	public static Message3 friendsTab;

	/**
	 * One moving point per game title. The x value is relative to the screen centre, so 0 means
	 * centred and each multiple of the screen width is one screen off.
	 */
	private MovingPoint[] slots;

	public String[] roomLevelNames;

	private static String[] gameNames;

	/**
	 * Display rows: header Slots with index -1 that carry a level, each followed by that level's
	 * rooms.
	 */
	public Vector rooms;

	public int gameIndex;

	/**
	 * Offset at the moment the current drag began; the drag moves targetOffset away from it by the
	 * pointer's vertical travel.
	 */
	private int dragStart;

	private boolean dragging;

	static {
		// staticClinitSuperClone repeats exactly this loading, because the static block runs only
		// once per class load.
		CalraRel.classLoaded("uz");
		ResourceLoader2.open("/main");
		roomIcon = ResourceLoader2.loadImage("stat");
		roomImage = ResourceLoader2.loadImage("room");
		ResourceLoader2.close();
		gameNames = new String[]{"TIẾN LÊN", "PHỎM", "CARO", "CỜ TƯỚNG", "XÌ DZÁCH", "CÀO", "BINH", "XÌ TỐ"};
	}

	/**
	 * Created on first use; staticSuperCleaningRoutine clears it, so the next call builds a fresh
	 * screen.
	 */
	public static uz getInstance() {
		if (instance == null) {
			instance = new uz();
		}
		return instance;
	}

	public final void show() {
		super.show();
		slideDirection = 0;
		resetLayout();
		// layoutSlots puts title i at i screen widths. Each of gameIndex left shifts then moves
		// the current game's title target to 0 (the centre).
		layoutSlots();
		for (int i = 0; i < gameIndex; i++) {
			scrollSlots(1);
		}
		// With the last game centred, title 0 is placed one width to the right so that it follows
		// title 7.
		if (gameIndex == 7) {
			this.slots[0].targetX = va.screenWidth;
		}
		// Snaps every title to its target so the strip appears already in place, with no slide
		// animation.
		for (int i = 0; i < 8; i++) {
			slots[i].currentX = slots[i].targetX;
		}
	}

	public uz() {
		roomLevelNames = new String[]{"Phòng sơ cấp", "Phòng trung cấp", "Phòng VIP", "Đấu trường"};
		slideDirection = 0;
		title = "PHÒNG TIẾN LÊN";
		dragStart = 0;
		dragging = false;
		leftCommand = new Message3("Menu", new RoomMenuCommand(this));
		rightCommand = new Message3("Vào", new EnterListener(this));
		centerCommand = new Message3("Đóng", new CloseListener(this));
		friendsTab = new Message3("Bạn bè", new FriendsListener(this));
		slots = new MovingPoint[8];
		for (int i = 0; i < 8; i++) {
			slots[i] = new MovingPoint(va.screenWidth * i, 2);
		}
		layoutSlots();
	}

	/**
	 * Places title i at i screen widths and copies the positions into the targets so nothing
	 * animates. When the first game is current, title 7 is moved one width to the left, ready to
	 * slide in from that side.
	 */
	private void layoutSlots() {
		for (int i = 0; i < 8; i++) {
			slots[i].currentX = va.screenWidth * i;
		}
		if (gameIndex == 0) {
			slots[7].currentX = -va.screenWidth;
			slots[7].currentY = 2;
		}
		for (int i = 0; i < 8; i++) {
			slots[i].targetX = slots[i].currentX;
			slots[i].targetY = slots[i].currentY;
		}
	}

	// Shifts the room titles one screen width; a title that leaves the strip wraps around to its neighbour's position.
	private void scrollSlots(int direction) {
		if (direction == -1) {
			for (int index = 0; index < 8; index++) {
				slots[index].targetX += va.screenWidth;
				// A title pushed to 7 widths or beyond takes the current x of the next title (7
				// wraps to 0) and is snapped there, so it does not sweep across the screen.
				if (slots[index].targetX >= va.screenWidth * 7) {
					int next;
					if ((next = index + 1) >= gameNames.length) {
						next = 0;
					}
					int nextX = slots[next].currentX;
					slots[index].targetX = nextX;
					slots[index].currentX = nextX;
				}
			}
			return;
		}
		if (direction == 1) {
			for (int index = 0; index < 8; index++) {
				slots[index].targetX -= va.screenWidth;
				// Mirror case: a title at -7 widths or beyond takes the current x of the previous
				// title, with 0 wrapping to 7.
				if (slots[index].targetX <= -va.screenWidth * 7) {
					int next;
					if ((next = index - 1) < 0) {
						next = gameNames.length - 1;
					}
					int nextX = slots[next].currentX;
					slots[index].targetX = nextX;
					slots[index].currentX = nextX;
				}
			}
			return;
		}
	}

	/**
	 * Acts only when rows exist, the selected row is a room rather than a header, and no slide is
	 * pending. It then requests the table list, resets the game manager to stage 0, zeroes the
	 * shared scroll offsets and calls showWaiting.
	 */
	protected final void onSelect() {
		byte index;
		if (rooms.size() > 0 && (index = ((Slot) rooms.elementAt(selectedIndex)).index) != -1 && slideDirection == 0) {
			ServerSender.getInstance().requestTableList(index);
			GameManager.getInstance().reset();
			GameManager.getInstance().stage = 0;
			Widget.targetOffset = 0;
			Widget.offset = 0;
			va.showWaiting();
		}
	}

	public final void paint(Graphics graphics) {
		va.background.drawTitle(graphics, "", "Tên phòng", "T.Thái");
		// The arrows are drawn only while every title is at rest.
		if (!moving) {
			DialogManager.arrowStrip.drawFrame(0, va.screenCenterX - labelWidth / 2, 11, Sprite.TRANS_ROT270, Graphics.HCENTER | Graphics.VCENTER, graphics);
			DialogManager.arrowStrip.drawFrame(0, va.screenCenterX + labelWidth / 2, 12, Sprite.TRANS_ROT90, Graphics.HCENTER | Graphics.VCENTER, graphics);
		}
		for (int i = 0; i < gameNames.length; i++) {
			// A title is drawn only when the 80-pixel box centred on its x overlaps the screen.
			if (va.screenCenterX + slots[i].currentX + 40 > 0 && va.screenCenterX + slots[i].currentX - 40 < va.screenWidth) {
				FontRenderer.boldFont.drawString(graphics, new StringBuffer("PHÒNG ").append(gameNames[i]).toString(), va.screenCenterX + slots[i].currentX, 2, 2);
			}
		}
		paintRoomList(graphics);
		graphics.translate(slideX, 0);
		super.paint(graphics);
	}

	/**
	 * Draws the rows below the title bar, clipped to the list area and shifted up by offset.
	 * Header rows are lineHeight + 3 tall, room rows lineHeight.
	 */
	private void paintRoomList(Graphics graphics) {
		graphics.translate(0, 25 + lineHeight);
		// The clip leaves space for the bottom margin; screens narrower than 150 pixels get 10
		// more pixels of list height.
		graphics.setClip(0, 1, va.screenWidth, va.screenHeight - bottomMargin - 28 - lineHeight + (va.screenWidth < 150 ? 10 : 0));
		graphics.translate(0, -offset);
		int rowY = 0;
		for (int r = 0; r < rooms.size(); r++) {
			if (r == selectedIndex) {
				va.background.drawHighlight(graphics, 1, rowY, va.screenWidth - 2, lineHeight);
			}
			Slot slot;
			if ((slot = (Slot) rooms.elementAt(r)).index == -1) {
				FontRenderer.instance.drawString(graphics, roomLevelNames[slot.level], 10, rowY + 3, 0);
				va.background.drawLine(graphics, 10, rowY + 17, va.screenWidth - 10, rowY + 17);
				rowY += lineHeight + 3;
			} else {
				graphics.drawImage(roomImage, 10, rowY + 2, 0);
				FontRenderer.instance.drawString(graphics, new StringBuffer("Phòng ").append(slot.index).toString(), 30, rowY + 2, 0);
				// A fullness of 0 to 2 picks one 16-pixel row of the stat image (fullness << 4
				// gives 0, 16 or 32); any other value draws no icon.
				if (slot.fullness >= 0 && slot.fullness <= 2) {
					graphics.drawRegion(roomIcon, 0, slot.fullness << 4, 16, 16, Sprite.TRANS_NONE, va.screenWidth - 20, rowY + 3, 0);
				}
				rowY += lineHeight;
			}
		}
	}

	/** The rooms of the game chosen before are gone; the new list is on its way (setRooms). */
	public final void clear() {
		rooms = new Vector();
		selectedIndex = 0;
		targetOffset = 0;
		offset = 0;
	}

	/**
	 * Commits the pending slide: the titles shift in the stored direction, the list layout is
	 * reset, and the slide is marked done.
	 */
	public final void onLeave() {
		scrollSlots(slideDirection);
		resetLayout();
		slideDirection = 0;
	}

	/**
	 * Ignored while titles move or a slide is pending. Otherwise it steps the game index with
	 * wrap-around (7 + 1 gives 0, 0 - 1 gives 7), tells the main menu, and stores the direction
	 * for onLeave.
	 */
	private void changeRoom(int direction) {
		if (!moving && slideDirection == 0) {
			gameIndex += direction;
			if (gameIndex > gameNames.length - 1) {
				gameIndex = 0;
			}
			if (gameIndex < 0) {
				gameIndex = gameNames.length - 1;
			}
			va.mainMenu.onItemSelected(gameIndex);
			slideDirection = direction;
		}
	}

	public final void handleInput() {
		super.handleInput();
		int scrolled = 0;
		// Moving down past the end wraps to row 1. If the move lands on a header (index -1), one
		// more step is taken, so the selection stays on a room.
		if (va.keyPressed[8]) {
			va.keyPressed[8] = false;
			++selectedIndex;
			if (selectedIndex >= rooms.size()) {
				selectedIndex = 1;
			}
			if (rooms.size() > 0 && ((Slot) rooms.elementAt(selectedIndex)).index == -1) {
				++selectedIndex;
			}
			if (selectedIndex >= rooms.size()) {
				selectedIndex = 1;
			}
			scrolled = 1;
		} else if (va.keyPressed[2]) {
			va.keyPressed[2] = false;
			--selectedIndex;
			if (selectedIndex < 0) {
				selectedIndex = rooms.size() - 1;
			}
			if (rooms.size() > 0 && ((Slot) rooms.elementAt(selectedIndex)).index == -1) {
				--selectedIndex;
			}
			if (selectedIndex < 0) {
				selectedIndex = rooms.size() - 1;
			}
			scrolled = 1;
		} else if (va.keyPressed[4]) {
			slideOut();
			changeRoom(-1);
			va.keyPressed[4] = false;
		} else if (va.keyPressed[6]) {
			slideIn();
			changeRoom(1);
			va.keyPressed[6] = false;
		}
		if (va.pointerUp) {
			if (va.isPointerInside(0, 8, va.screenCenterX, 16)) {
				slideOut();
				changeRoom(-1);
			} else if (va.isPointerInside(va.screenCenterX, 8, va.screenWidth, 16)) {
				slideIn();
				changeRoom(1);
			}
		}
		// While the pointer is held, the list follows it from the drag-start offset and may
		// overshoot either end by 30 pixels; update pulls it back. For example, dragStart 0 with
		// the pointer moved from y 200 to y 120 gives a targetOffset of 80.
		if (va.pointerDown) {
			if (!dragging) {
				dragStart = offset;
				dragging = true;
			}
			if ((targetOffset = dragStart + (va.pointerDownY - va.pointerY)) < -30) {
				targetOffset = -30;
			}
			if (targetOffset > maxOffset + 30) {
				targetOffset = maxOffset + 30;
			}
		}
		if (va.pointerUp) {
			dragging = false;
			int delta;
			if ((delta = va.pointerDownY - va.pointerY) < 0) {
				delta = -delta;
			}
			// A release with under 10 pixels of vertical travel counts as a tap. The tapped row is
			// (targetOffset + pointerY - baseY) / lineHeight; with lineHeight 20, offset 0 and
			// pointerY 100, that is (100 - 42) / 20 = 2. Tapping the row that is already selected
			// runs the right command, or the left one if there is none. The selection then moves
			// to the tapped row, clamped to the list.
			if (delta < 10) {
				int baseY = 25 + lineHeight - 3;
				int hit;
				if ((hit = (targetOffset + va.pointerY - baseY) / lineHeight) == selectedIndex) {
					if (rightCommand != null) {
						rightCommand.task.execute();
					} else if (leftCommand != null) {
						leftCommand.task.execute();
					}
				}
				selectedIndex = hit;
				if (selectedIndex < 0) {
					selectedIndex = 0;
				}
				if (selectedIndex >= rooms.size()) {
					selectedIndex = rooms.size() - 1;
				}
			}
		}
		// After a key move, the list scrolls so the selection sits near the middle, clamped to
		// 0..maxOffset. For example, row 10 with lineHeight 20, screenHeight 220 and bottomMargin
		// 20 gives 200 - 72 = 128. At the first or last row the offset jumps at once instead of
		// animating.
		if (scrolled != 0) {
			if ((targetOffset = selectedIndex * lineHeight - (va.screenHeight - 35 - lineHeight - bottomMargin) / 2) > maxOffset) {
				targetOffset = maxOffset;
			}
			if (targetOffset < 0) {
				targetOffset = 0;
			}
			if (selectedIndex == rooms.size() - 1 || selectedIndex == 0) {
				offset = targetOffset;
			}
		}
	}

	/**
	 * Runs the slide animation and springs an overscrolled list back once it is within 15 pixels
	 * (top) or 10 pixels (bottom) of its target. It then steps every title; moving ends true
	 * exactly when some step did not return -1.
	 */
	public final void update() {
		animateSlide();
		if (Math.abs(targetOffset - offset) < 15 && offset < 0) {
			targetOffset = 0;
		}
		if (Math.abs(targetOffset - offset) < 10 && offset > maxOffset) {
			targetOffset = maxOffset;
		}
		int anyMoving = 0;
		for (int index = 0; index < slots.length; index++) {
			if (slots[index].stepTowardTarget() == -1) {
				if (anyMoving == 0) {
					moving = false;
				}
			} else {
				anyMoving = 1;
				moving = true;
			}
		}
	}

	/**
	 * Sorts the list by level and adds a header whenever the level rises. Each room is inserted
	 * after the last row of its level whose number is not greater. For example, rooms (level 0,
	 * no. 3), (0, 1), (1, 2) give header 0, room 1, room 3, header 1, room 2. An empty list gives
	 * empty rows.
	 */
	public final void setRooms(Vector list) {
		rooms = new Vector();
		byte lastLevel = -1;
		quickSort(list, 0, list.size() - 1);
		for (int i = 0; i < list.size(); i++) {
			Slot slot;
			byte level = (slot = (Slot) list.elementAt(i)).level;
			if (lastLevel < level) {
				rooms.addElement(new Slot((byte) -1, (byte) 0, (byte) 0, level));
				lastLevel = level;
			}
			int j;
			Slot other;
			for (j = rooms.size() - 1; j > 0 && ((other = (Slot) rooms.elementAt(j)).index != -1 && other.index > slot.index); j--) {
			}
			rooms.insertElementAt(slot, j + 1);
		}
		resetLayout();
	}

	/**
	 * Scrolls to the top and selects row 1, the first room after the first header. maxOffset is
	 * how far the rows overflow the screen height minus 60 and the bottom margin, never below 0;
	 * for example, 12 rows of 20 on a 220-high screen with a margin of 20 give 240 - 140 = 100.
	 */
	private void resetLayout() {
		targetOffset = 0;
		offset = 0;
		selectedIndex = 1;
		if ((maxOffset = rooms.size() * lineHeight - (va.screenHeight - 60 - bottomMargin)) < 0) {
			maxOffset = 0;
		}
		labelWidth = FontRenderer.boldFont.stringWidth(new StringBuffer("PHONG ").append(gameNames[gameIndex]).append(10).toString());
	}

	// Sorts the rooms by level.
	private static void quickSort(Vector rooms, int low, int high) {
		// A range of zero or one element is already sorted.
		if (high - low <= 0) {
			return;
		}
		// The level of the last element is the pivot. scanLeft stops at a level >= pivot and
		// scanRight at one <= pivot, and the two are swapped until the scans cross; then the pivot
		// is swapped to scanLeft and each side is sorted recursively. The order within one level
		// is not kept, so setRooms orders rooms by number itself.
		byte pivot = ((Slot) rooms.elementAt(high)).level;
		int right = high;
		int scanLeft = low - 1;
		int scanRight = right;
		Vector list = rooms;
		while (true) {
			++scanLeft;
			if (((Slot) list.elementAt(scanLeft)).level >= pivot) {
				while (scanRight > 0) {
					--scanRight;
					if (((Slot) list.elementAt(scanRight)).level <= pivot) {
						break;
					}
				}
				if (scanLeft >= scanRight) {
					swap(list, scanLeft, right);
					int mid = scanLeft;
					quickSort(rooms, low, mid - 1);
					quickSort(rooms, mid + 1, high);
					return;
				}
				swap(list, scanLeft, scanRight);
			}
		}
	}

	private static void swap(Vector rooms, int first, int second) {
		Object temp = rooms.elementAt(second);
		rooms.setElementAt(rooms.elementAt(first), second);
		rooms.setElementAt(temp, first);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uz");
		ResourceLoader2.open("/main");
		roomIcon = ResourceLoader2.loadImage("stat");
		roomImage = ResourceLoader2.loadImage("room");
		ResourceLoader2.close();
		gameNames = new String[]{"TIẾN LÊN", "PHỎM", "CARO", "CỜ TƯỚNG", "XÌ DZÁCH", "CÀO", "BINH", "XÌ TỐ"};
	}

	/**
	 * Drops the singleton, the images, the shared tab and the names; because the static block does
	 * not run again, staticClinitSuperClone is what restores them.
	 */
	public static void staticSuperCleaningRoutine() {
		instance = null;
		roomIcon = null;
		roomImage = null;
		friendsTab = null;
		gameNames = null;
	}

}
