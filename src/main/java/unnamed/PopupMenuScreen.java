/*
 * Popup dialog drawn over another widget, with a column of buttons, each with a label drawn above
 * it. setupButtons must run before update, input or paint, and showOver supplies the widget
 * painted underneath. As the selection moves, the focused button's command becomes the center
 * command.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class PopupMenuScreen extends Widget {
	
	private static PopupMenuScreen instance;
	
	private Button[] buttons;
	
	private String[] labels;
	
	private int selectedIndex = 0;
	
	private int width, height;

	private Widget previousScreen;
	
	private String title;

	private String message;

	static {
		CalraRel.classLoaded("pm");
	}
	
	/**
	 * Creates one shared instance on first use; after staticSuperCleaningRoutine the next call
	 * builds a fresh one.
	 */
	public static PopupMenuScreen getInstance() {
		return instance == null? instance = new PopupMenuScreen() : instance;
	}
	
	public PopupMenuScreen() {
		// The left command runs a CloseAction2 bound to this screen.
		this.leftCommand = new Message3("\u0110\u00f3ng", new CloseAction2(this));
	}
	
	/**
	 * buttons must be non-empty and labels at least as long. The dialog is 50 pixels plus 45 per
	 * button, so three buttons give height 185, and the width drops from 160 to 100 on screens 128
	 * pixels wide or less.
	 */
	public final void setupButtons(Button[] buttons, String[] labels, Message3 command, String title, String message) {
		this.rightCommand = command;
		this.title = title;
		this.message = message;
		this.labels = labels;
		this.height = 50+45*buttons.length;
		this.width = 160;
		if (va.screenWidth <= 128) {
			this.width = 100;
		}
		
		this.buttons = buttons;
		this.selectedIndex = 0;
		for (int i = 0; i < this.buttons.length; i++) {
			this.buttons[i].width = width-30;
			this.buttons[i].height = Widget.lineHeight + 2;
			// Buttons are centred horizontally, 45 pixels apart, with the first 63 pixels below
			// the dialog top; this leaves room for each label drawn 15 pixels above its button.
			this.buttons[i].y = va.screenCenterY-height/2+63+i*45;
			this.buttons[i].x = va.screenCenterX-this.buttons[i].width/2;
		}
		
		// Selection restarts at the first button, whose command becomes the center command.
		this.buttons[0].focused = true;
		
		this.centerCommand = this.buttons[0].command;
	}
	
	public final void update() {
		for (int i = 0; i < this.buttons.length; i++) {
			this.buttons[i].update();
		}
	}
	
	/**
	 * Passes the key only to the first focused button, then to the base widget.
	 */
	public final void onPressed(int keyCode) {
		for (int i = 0; i < this.buttons.length; i++) {
			if (this.buttons[i].focused) {
				this.buttons[i].handleKey(keyCode);
				break;
			}
		}
		
		super.onPressed(keyCode);
	}
	
	/**
	 * Flag 8 selects the next button and flag 2 the previous one, wrapping at both ends. Each flag
	 * is cleared so one press moves one step.
	 */
	public final void handleInput() {
		if(va.keyPressed[8]) {
			va.keyPressed[8] = false;
			selectedIndex++;
			if(selectedIndex >= buttons.length) selectedIndex = 0;
			refreshSelection();
		} else if(va.keyPressed[2]) {
			va.keyPressed[2] = false;
			selectedIndex--;
			if(selectedIndex < 0) selectedIndex = buttons.length - 1;
			refreshSelection();
		}
		
		super.handleInput();
	}

	/**
	 * Unfocuses the first focused button found, then focuses the button at selectedIndex and takes
	 * its command.
	 */
	private void refreshSelection() {
		for (int i = 0; i < this.buttons.length; i++) {
			if (this.buttons[i].focused) {
				this.buttons[i].focused = false;
				break;
			}
		}
		
		this.buttons[this.selectedIndex].focused = true;
		
		this.centerCommand = this.buttons[this.selectedIndex].command;
	}

	public final void paint(Graphics g) {
		// The widget underneath is painted first so the dialog appears over it; previousScreen
		// must be set through showOver before this runs.
		this.previousScreen.paint(g);
		va.background.drawDialog(g, va.screenCenterX-this.width/2-1, va.screenCenterY-this.height/2-1, this.width+2, this.height+2, this.title, this.message, "");
		
		for (int i = 0; i < buttons.length ; i++)
		{
			g.setClip(0, 0, va.screenWidth, va.screenHeight);
			FontRenderer.instance.drawString(g, labels[i] , buttons[i].x , buttons[i].y -15 , 0);
			buttons[i].paint(g);
		}
		super.paint(g);
	}

	public final void showOver(Widget previousScreen) {
		this.previousScreen = previousScreen;
		
		super.show();
	}

	// Static accessors to the screen's private state for other classes of the package.
	static Widget getPreviousScreen(PopupMenuScreen screen) {
		return screen.previousScreen;
	}

	/**
	 * Each clear method nulls its field and ignores its second argument. After buttons or labels
	 * are cleared, the screen cannot update or paint until setupButtons runs again.
	 */
	static void clearButtons(PopupMenuScreen screen, Button[] buttons) {
		screen.buttons = null;
	}

	static void clearLabels(PopupMenuScreen screen, String[] labels) {
		screen.labels = null;
	}

	static void clearPreviousScreen(PopupMenuScreen screen, Widget previousScreen) {
		screen.previousScreen = null;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("pm");
	}

	/**
	 * Drops the shared instance so getInstance builds a new one.
	 */
	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
