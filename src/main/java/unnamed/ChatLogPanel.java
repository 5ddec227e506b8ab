/*
 * Keeps a chat conversation as a list of display lines. Appended text is word-wrapped to the chat
 * panel width, and lines beyond the newest 100 are dropped. Each append recomputes the scroll
 * range and moves the view toward the bottom. paint draws only the rows inside the visible window,
 * offset by the scroll position, and scroll moves that position one line at a time within the
 * computed limit.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ChatLogPanel {
	public boolean unread;
	public String title;
	public Message3 leftCommand;
	public Message3 rightCommand;
	private Vector lines = new Vector();
	public String draft = "";
	public int partnerId;
	public boolean hasInput;
	private int scrollY;
	public int viewHeight;
	private int lineHeight = 13;
	private int maxScroll = 0;
	public String prefix = "";
	public String suffix = "";
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rl");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	public ChatLogPanel(String title, int partnerId, Message3 left, Message3 right, boolean hasInput) {
		this.title = title;
		// Titles shorter than three characters are used whole for both ends; "abcdef" gives prefix
		// "abc" and suffix "def".
		if (title.length() < 3) {
			prefix = title;
			suffix = title;
		} else {
			prefix = this.title.substring(0, 3);
			suffix = this.title.substring(title.length() - 3,
					(title.length()));
		}

		this.partnerId = partnerId;
		this.leftCommand = left;
		this.rightCommand = right;
		this.hasInput = hasInput;
		// The visible text area is the chat panel height less 45 pixels.
		this.viewHeight = ChatScreen.panelHeight - 45;
		this.unread = true;
	}
	public final void appendNamed(String from, String content) {
		this.unread = true;
		this.appendLine(new StringBuffer().append(from).append(": ").append(content).toString());
	}
	
	public final void appendLine(String text) {
		Vector log;
		String[] wrapped = FontRenderer.instance
				.wrapLines(text, ChatScreen.panelWidth - 16);
		for (int i = 0; i < wrapped.length; i++) {
			log = this.lines;
			log.addElement(wrapped[i]);
			// keep only the latest 100 lines
			if (log.size() > 100) {
				log.removeElementAt(0);
			}
		}
		this.refreshLayout();
	}

	public final void refreshLayout() {
		int size = this.lines.size();
		ScrollIndicator.getInstance().setRange(this.viewHeight, size * this.lineHeight,
				this.scrollY);
		// maxScroll is zero or negative while the whole log fits the view, and scroll then refuses
		// to move down.
		this.maxScroll = size * this.lineHeight - this.viewHeight;
		// Division binds before subtraction, so the view height is first rounded down to whole
		// lines: with 13-pixel lines and a 100-pixel view, 7 lines (91 pixels) are subtracted from
		// the content height.
		if (size * this.lineHeight > this.viewHeight) {
			this.scrollY = size * this.lineHeight - this.viewHeight
					/ this.lineHeight * this.lineHeight;
		}
	}

	public final void paint(Graphics g) {
		g.translate(0, -this.scrollY);

		// draw only the lines inside the visible window
		int first = this.scrollY / this.lineHeight;
		if (first < 0) {
			first = 0;
		}

		// One extra row covers a line partly shown at the bottom edge; the bound is then clamped
		// to the line count.
		int last = first + this.viewHeight / this.lineHeight + 1;
		if (last > this.lines.size()) {
			last = this.lines.size();
		}

		for (int n = first; n < last; n++) {
			String line;
			FontRenderer font;
			line = (String) this.lines.elementAt(n);
			// Conversations with a nonzero partnerId are drawn in the highlight font.
			font = this.partnerId != 0 ? FontRenderer.highlightFont
					: FontRenderer.instance;
			font.drawString(g, line, 8, this.lineHeight * n + 5, 0);
		}
	}

	public final void scroll(int direction) {
		// Moving up needs at least one full line of offset, so scrollY never goes below zero here.
		if (direction == -1 && this.scrollY >= this.lineHeight) {
			this.scrollY -= this.lineHeight;
		}
		if (direction == 1 && this.maxScroll > 0
				&& this.scrollY < this.maxScroll) {
			this.scrollY += this.lineHeight;
		}
	}
}
