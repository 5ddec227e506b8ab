/*
 * Full-screen scrolling text view. open wraps the text into 14-pixel lines, update eases the drawn
 * offset toward a target each frame, and handleInput moves the target from held keys or pointer
 * drags. The scroll state and selected row are static, so they live alongside the single
 * getInstance instance and are reset by staticSuperCleaningRoutine.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ScrollableListScreen extends Widget {
	
	private static ScrollableListScreen instance;
	
	/**
	 * targetScroll is where the view should end up and currentScroll is what is drawn, both in
	 * pixels from the top of the text.
	 */
	private static int targetScroll = 0;
	
	private static int currentScroll = 0;
	
	/**
	 * Leftover eased motion in sixteenths of a pixel, carried from one frame to the next.
	 */
	private static int scrollVelocity = 0;
	
	private static int scrollDelta = 0;
	
	/**
	 * Text height minus view height plus 5, never below 0; drags may exceed it by 30 pixels before
	 * springing back.
	 */
	private static int maxScroll = 0;
	
	/**
	 * Row that key navigation keeps near the middle of the view; open sets it to centerRows.
	 */
	private static int selectedRow = 0;
	
	private String[] lines;

	private int viewHeight;

	private String title = "";

	private String subtitle = "";
	
	Widget previousScreen;
	
	/**
	 * Number of 14-pixel rows in half the view; key navigation keeps selectedRow between this
	 * value and lines.length - centerRows.
	 */
	private int centerRows = 0;

	/**
	 * Offset at the start of a pointer drag; the drag moves the target relative to it.
	 */
	private int savedScroll = 0;

	private boolean scrollStarted = false;

	public static ScrollableListScreen getInstance() {
		return instance == null? instance = new ScrollableListScreen() : instance;
	}
	
	public final void showOver(Widget previousScreen) {
		this.previousScreen = previousScreen;
		
		super.show();
	}
	
	public ScrollableListScreen() {
		this.centerCommand = new Message3("\u0110\u00f3ng", new ReconnectCommand(this));
		// The view height is the screen height minus the 26-pixel title, one line height and the
		// bottom margin; paint uses the same 26 + lineHeight offset.
		this.viewHeight = va.screenHeight-26-Widget.lineHeight-Widget.bottomMargin;
		this.centerRows = (viewHeight / 2 / 14);
	}
	
	/**
	 * Must run before update, handleInput or paint, which all read lines. For 30 lines and a
	 * 200-pixel view, maxScroll = 30 * 14 - 200 + 5 = 225.
	 */
	public final void open(String text, String title, String subtitle) {
		selectedRow = this.centerRows;
		this.title = title;
		this.subtitle= subtitle;
		this.lines = FontRenderer.instance.wrapLines(text, va.screenWidth-15);
		
		maxScroll = (this.lines.length * 14 - this.viewHeight) + 5;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		targetScroll = 0;
		currentScroll = 0;
		ScrollIndicator.getInstance().setRange(this.viewHeight - 7,
				this.lines.length * 14, currentScroll);
		ScrollIndicator.visible = true;
	}
	
	public final void update() {
		if (currentScroll != targetScroll) {
			// Each frame adds four times the remaining gap in sixteenths, moving about a quarter
			// of the gap. From 0 toward 100, the first step is 400 >> 4 = 25 pixels.
			scrollDelta = (targetScroll - currentScroll) << 2;
			scrollVelocity += scrollDelta;
			currentScroll += scrollVelocity >> 4;
			scrollVelocity &= 0x0F;
		}

		ScrollIndicator.getInstance().setPosition(currentScroll);

		// Once the view is near the target after a drag past either end, the target snaps to 0 or
		// maxScroll, so overscroll springs back.
		if (Math.abs(targetScroll - currentScroll) < 15
				&& currentScroll < 0) {
			targetScroll = 0;
		}

		if (Math.abs(targetScroll - currentScroll) < 10
				&& currentScroll > maxScroll) {
			targetScroll = maxScroll;
		}
	}
	
	public final void handleInput() {
		boolean moved = false;
		// Held flag 2 decreases and flag 8 increases the selected row by one per call and sets
		// moved, which recentres the target below. Increasing stops once the view reaches
		// maxScroll.
		if (va.keyHeld[2]) {
			selectedRow--;
			if (selectedRow < centerRows) {
				selectedRow = centerRows;
			}
			moved = true;
		}
		else if (va.keyHeld[8]) {
			moved = true;
			if (currentScroll < maxScroll) {
				selectedRow++;
			}
			if (selectedRow > lines.length - centerRows) {
				selectedRow = lines.length - centerRows;
			}
		}
		
		if (va.pointerDown) {
			if (!scrollStarted) {
				savedScroll = currentScroll;
				scrollStarted = true;
			}          
			// Dragging the pointer up by d pixels scrolls the text d pixels further, clamped to 30
			// pixels beyond either end.
			targetScroll = savedScroll + (va.pointerDownY-va.pointerY);
			if(targetScroll < -30) targetScroll = -30;
			if(targetScroll > maxScroll+30) targetScroll = maxScroll+30;
		} 
		
		if(va.pointerUp) {
			scrollStarted = false;
			int distance = 0;
			// A release within 10 pixels of the press counts as a tap. The tapped row comes from
			// the target offset minus a 25-pixel header; tapping the already selected row runs the
			// right command, or else the left one. The tapped row then becomes the selection,
			// clamped into range.
			if((distance = Math.abs(va.pointerDownY-va.pointerY)) < 10)
			{
				int row = 0;
				if((row = ((targetScroll+va.pointerY-25)/14)) == selectedRow) {
					if (this.rightCommand != null) {
						this.rightCommand.task.execute();
					} else if (this.leftCommand != null) {
						this.leftCommand.task.execute();
					}
				}
				selectedRow = row;
				
				if(selectedRow < 0) {
					selectedRow = 0;
				}
				if(selectedRow >= lines.length) {
					selectedRow = lines.length - 1;
				}
				
			}
		}
		         
		if (moved) {
			// Centres the selected row: with a 200-pixel view, row 20 gives 280 - 100 = 180, then
			// clamped to 0..maxScroll. At the first or last row the view jumps there without
			// easing.
			targetScroll = selectedRow * 14 - this.viewHeight / 2;
			if (targetScroll < 0) {
				targetScroll = 0;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
			if ((selectedRow == this.lines.length - 1) || (selectedRow == 0)) {
				currentScroll = targetScroll;
			}
		}
		
		super.handleInput();
	}
	
	public final void paint(Graphics g) {
		va.background.drawTitle(g, this.title, this.subtitle, "");
		
		ScrollIndicator.getInstance().paint(g, va.screenWidth - 4, 26+Widget.lineHeight);
		
		// Moves the origin below the title, clips to the view, then shifts up by the scroll so
		// that line i draws at i * 14.
		g.translate(0, 26+Widget.lineHeight);
		g.setClip(0, 0, va.screenWidth, viewHeight);
		g.translate(0, -currentScroll);
		// The loop draws line indices from range.currentX up to but not including range.currentY.
		MovingPoint range = va.computeScrollBar(currentScroll,
				14,
				this.lines.length, this.viewHeight);
		
		for (int i = range.currentX; i < range.currentY; i++) {
			// lines starting with a backtick are drawn with the shared font
			if (this.lines[i].length() > 1 && this.lines[i].charAt(0) == '`') {
				FontRenderer.instance.drawLine(g, this.lines[i], 3, i * 14, va.screenWidth - 11);
			} else
				va.background.getFont().drawLine(g, this.lines[i], 5, i * 14, va.screenWidth - 11);
		}
		
		super.paint(g);
	}
	
	static {
		// selectedRow is reset here and again in staticClinitSuperClone, which repeats this block.
		CalraRel.classLoaded("pr");
		selectedRow = 0;
	}
	
	/**
	 * Resets the shared scroll state and drops the instance, so the next getInstance builds a new
	 * one.
	 */
	public static void staticSuperCleaningRoutine() {
		instance = null;
		targetScroll = 0;
		currentScroll = 0;
		scrollVelocity = 0;
		scrollDelta = 0;
		maxScroll = 0;
		selectedRow = 0;
	}
	
	
	public static void staticClinitSuperClone(){
        CalraRel.classLoaded("pr");
		selectedRow = 0;
	}
}
