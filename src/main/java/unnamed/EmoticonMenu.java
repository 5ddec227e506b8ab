/*
 * Shows a 5×5 grid of emoticon frames over a previously shown widget, and the user picks one by
 * tapping or with the keypad. The chosen index stays in a static field read through getSelected,
 * and both selection commands run the same ServerSelectAction. The previous widget, set by
 * showOver, keeps updating and is painted first, so showOver must run before update or paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class EmoticonMenu extends Widget {

	private static EmoticonMenu instance;
	
	public static SpriteSheet emoticonSprite;
	
	public static Image[] numberImages;
	
	Widget previous;
	
	private static int selected;
	private static int itemCount;
	
	private static int cellSize;
	
	static {
		CalraRel.classLoaded("sk");
		selected = 0;
		cellSize = 20;
		itemCount = 5 * 5;
		ResourceLoader2.open("/icon");
		// Frames are 18×18 pixels drawn at a 2-pixel offset inside 20-pixel cells. Image names "1"
		// to "10" land at indexes 0 to 9, and the folder is set back to null once loading ends.
		emoticonSprite = new SpriteSheet(ResourceLoader2.loadImage("emoticon"), 18, 18); {	
		numberImages = new Image[10];
		int i = 0;		
		numberImages[i++] = ResourceLoader2.loadImage("1");
		numberImages[i++] = ResourceLoader2.loadImage("2");
		numberImages[i++] = ResourceLoader2.loadImage("3");
		numberImages[i++] = ResourceLoader2.loadImage("4");
		numberImages[i++] = ResourceLoader2.loadImage("5");
		numberImages[i++] = ResourceLoader2.loadImage("6");
		numberImages[i++] = ResourceLoader2.loadImage("7");
		numberImages[i++] = ResourceLoader2.loadImage("8");
		numberImages[i++] = ResourceLoader2.loadImage("9");
		numberImages[i++] = ResourceLoader2.loadImage("10");}
		ResourceLoader2.folder = null;
	}
	
	public static EmoticonMenu getInstance() {
		// Created on first call; staticSuperCleaningRoutine clears it, so the next call builds a
		// fresh menu.
		return instance == null ? (instance = new EmoticonMenu()) : instance;
	}
	
	public final void showOver(Widget screen) {
		previous = screen;
		show();
	}

	public EmoticonMenu() {
		
		ServerSelectAction action = new ServerSelectAction(this);
		// On RIM devices only the right soft key carries the "Chọn" label. Elsewhere the left key
		// does, and the right key keeps the same action with an empty label.
		if (va.isRimDevice) {
			rightCommand = new Message3("Chọn", action);
			leftCommand = null;
		} else {
			rightCommand = new Message3("", action);
			leftCommand = new Message3("Chọn", action);
		}
		centerCommand = new Message3("Đóng", new PanelTickAction(this));		
		
	}
	
	public final void update() {
		previous.update();
	}
	
	public final void handleInput() {
		
		if (va.pointerUp) {
		
			// The grid starts 8 pixels plus 6 cells above the screen bottom. With a 320-pixel
			// screen and 20-pixel cells it spans y 192 to 292 and x 0 to 100.
			if (va.isPointerInside(0, va.screenHeight - 8 - 6 * cellSize, 5 * cellSize, 5 * cellSize)) {
				int index = va.pointerRow(va.screenHeight - 8 - 6 * cellSize, cellSize) * 5 + va.pointerColumn(0, cellSize);				
				// A first tap only selects; tapping the already selected cell again runs the
				// selection command.
				if (selected == index) {
					rightCommand.task.execute();
				}
				selected = index;
			} else {
				// Any tap outside the grid runs the close command.
				centerCommand.task.execute();
			}			
		}		
		
		// keypad 2, 4, 6, 8 move the selection up, left, right, down
		if (va.keyPressed[2]) {
			// Up and down clamp at the first and last index (3 − 5 becomes 0), while left and
			// right wrap around (0 goes to 24). Each flag is cleared so one press moves once, and
			// at most one key is handled per call.
			selected -= 5; if (selected < 0) selected = 0;
			va.keyPressed[2] = false;
		} else
		if (va.keyPressed[4]) {
			if (--selected < 0) {				
				selected = itemCount - 1;
			}
			va.keyPressed[4] = false;			
		} else
		if (va.keyPressed[6]) {
			if (++selected > itemCount - 1) {
				selected = 0;
			}
			va.keyPressed[6] = false;
		} else
		if (va.keyPressed[8]) {
			selected += 5; if (selected > itemCount - 1) selected = itemCount - 1;
			va.keyPressed[8] = false;
		}
		
		super.handleInput();
	}

	public final void paint(Graphics g) {
		
		previous.paint(g);
		
		g.setColor(0xd9e1f1);
		g.fillRect(0, va.screenHeight - 12 - 6 * cellSize, 5 * cellSize + 8, 5 * cellSize + 7);
		
		g.setColor(0x4772d5);
		g.fillRect(2, va.screenHeight - 10 - 6 * cellSize, 5 * cellSize + 4, 5 * cellSize + 3);
		
		g.translate(3, va.screenHeight - 9 - 6 * cellSize);
		
		g.setColor(0xddaa11);
		// The highlight sits at column selected % 5 and row selected / 5, so index 7 gives x 40, y
		// 20 after the translate.
		g.fillRect(selected % 5 * cellSize, selected / 5  * cellSize, cellSize + 1, cellSize + 1);
				
		for (int i = 0; i < itemCount; i++) {
			emoticonSprite.drawFrame(i, 2 + i % 5 * cellSize, 2 + i / 5 * cellSize, Sprite.TRANS_NONE, g);
		}
		
		super.paint(g);
		
	}
	
	static int getSelected() {
		return selected;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sk");
		selected = 0;
		itemCount = 25;
		cellSize = 20;
		ResourceLoader2.open("/icon");
		emoticonSprite = new SpriteSheet(ResourceLoader2.loadImage("emoticon"), 18, 18);
		numberImages = new Image[10];
		numberImages[0] = ResourceLoader2.loadImage("1");
		numberImages[1] = ResourceLoader2.loadImage("2");
		numberImages[2] = ResourceLoader2.loadImage("3");
		numberImages[3] = ResourceLoader2.loadImage("4");
		numberImages[4] = ResourceLoader2.loadImage("5");
		numberImages[5] = ResourceLoader2.loadImage("6");
		numberImages[6] = ResourceLoader2.loadImage("7");
		numberImages[7] = ResourceLoader2.loadImage("8");
		numberImages[8] = ResourceLoader2.loadImage("9");
		numberImages[9] = ResourceLoader2.loadImage("10");
		ResourceLoader2.folder = null;
	}

	/**
	 * Afterwards cellSize and itemCount stay zero until staticClinitSuperClone runs again.
	 */
	public static void staticSuperCleaningRoutine() {
		instance = null;
		emoticonSprite = null;
		numberImages = null;
		selected = 0;
		itemCount = 0;
		cellSize = 0;
	}

}
